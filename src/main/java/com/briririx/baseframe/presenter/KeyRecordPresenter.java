/*
 * Declares no fields, methods, base class or interface.
 */
package com.briririx.baseframe.presenter;

public class KeyRecordPresenter {

}
