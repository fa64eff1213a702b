/*
 * Callback interface with two methods, each given an array of permission strings.
 */
package com.briririx.baseframe.tools.permission;

public interface PermissionListener {

    void permissionGranted(String[] permission);

    void permissionDenied(String[] permission);
}
