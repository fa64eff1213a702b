/*
 * Central navigation table for the app: nearly every static method opens one screen by handing its
 * activity class to a helper inherited from BaseRouter. Arguments for the target screen are packed
 * into a fresh ParamsBean, whose generic slots (what, arg0, arg1, str0, str1, expand, strList)
 * mean different things for each destination, so the slot chosen in each method is the contract
 * with the opened activity. Three helpers are used: forward for the main and login screens,
 * overlay for most screens, and overlayResult with request code 0xff00 where the caller expects a
 * result. goProgressDetails skips these helpers, building its Intent directly and starting it from
 * a Fragment. goLogin is the only method that does more than navigate, optionally deleting the
 * stored user first.
 */
package com.briririx.baseframe.router;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.entity.ProgressCenterEntity;
import com.briririx.baseframe.ui.activity.ad.AdvertiseActivity;
import com.briririx.baseframe.ui.activity.ad.AdvertiseDetailsActivity;
import com.briririx.baseframe.ui.activity.ad.AdvertiseMyBuyActivity;
import com.briririx.baseframe.ui.activity.key.KeyRecordActivity;
import com.briririx.baseframe.ui.activity.key.SmartKeyActivity;
import com.briririx.baseframe.ui.activity.login.FillInUserActivity;
import com.briririx.baseframe.ui.activity.login.ForgetPswActivity;
import com.briririx.baseframe.ui.activity.login.ForgetPswCodeActivity;
import com.briririx.baseframe.ui.activity.login.LoginActivity;
import com.briririx.baseframe.ui.activity.login.LogonActivity;
import com.briririx.baseframe.ui.activity.login.SetPswActivity;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;
import com.briririx.baseframe.ui.activity.message.CommunityAnnouncementActivity;
import com.briririx.baseframe.ui.activity.message.CommunityDetailsActivity;
import com.briririx.baseframe.ui.activity.message.DataSelectActivity;
import com.briririx.baseframe.ui.activity.message.PropertyAnnouncementActivity;
import com.briririx.baseframe.ui.activity.other.APPTextActivity;
import com.briririx.baseframe.ui.activity.other.AddResidentsUserActivity;
import com.briririx.baseframe.ui.activity.other.AdvActivity;
import com.briririx.baseframe.ui.activity.other.BlankActivity;
import com.briririx.baseframe.ui.activity.other.ExpressInquiryActivity;
import com.briririx.baseframe.ui.activity.other.HouseKeeperActivity;
import com.briririx.baseframe.ui.activity.other.MoreFunctionActivity;
import com.briririx.baseframe.ui.activity.other.ResidentsActivity;
import com.briririx.baseframe.ui.activity.other.ResidentsAddressDetailsActivity;
import com.briririx.baseframe.ui.activity.other.ResidentsDetailsActivity;
import com.briririx.baseframe.ui.activity.other.SelfReportActivity;
import com.briririx.baseframe.ui.activity.other.Shop2Activity;
import com.briririx.baseframe.ui.activity.other.TakeATaxiActivity;
import com.briririx.baseframe.ui.activity.other.TemperatureRecordActivity;
import com.briririx.baseframe.ui.activity.other.VideoPlayActivity;
import com.briririx.baseframe.ui.activity.pay.AllPaymentRecordActivity;
import com.briririx.baseframe.ui.activity.pay.ExpensesActivity;
import com.briririx.baseframe.ui.activity.pay.PayNoticeActivity;
import com.briririx.baseframe.ui.activity.pay.PayNoticeDetailsActivity;
import com.briririx.baseframe.ui.activity.pay.PaymentRecordActivity;
import com.briririx.baseframe.ui.activity.pay.PaymentRecordDetailsActivity;
import com.briririx.baseframe.ui.activity.pay.PropertyCostsActivity;
import com.briririx.baseframe.ui.activity.repair.ProgressCenterActivity;
import com.briririx.baseframe.ui.activity.repair.ProgressDetailsActivity;
import com.briririx.baseframe.ui.activity.repair.RepairReportActivity;
import com.briririx.baseframe.ui.activity.repair.RepairReportTypeActivity;
import com.briririx.baseframe.ui.activity.shop.ArouteActivity;
import com.briririx.baseframe.ui.activity.shop.WebShopActivity;
import com.briririx.baseframe.ui.activity.user.AboutUsActivity;
import com.briririx.baseframe.ui.activity.user.AddResidenceActivity;
import com.briririx.baseframe.ui.activity.user.CommunityScoreActivity;
import com.briririx.baseframe.ui.activity.user.FaceInfoCollectionActivity;
import com.briririx.baseframe.ui.activity.user.FeedBackActivity;
import com.briririx.baseframe.ui.activity.user.ResidenceActivity;
import com.briririx.baseframe.ui.activity.user.ResidenceDetailsActivity;
import com.briririx.baseframe.ui.activity.user.SettingActivity;
import com.briririx.baseframe.ui.activity.user.UserInfoActivity;
import com.briririx.baseframe.ui.activity.visitor.AddVisitorActivity;
import com.briririx.baseframe.ui.activity.visitor.ForeignWorkersActivity;
import com.briririx.baseframe.ui.activity.visitor.InviteRecordActivity;
import com.briririx.baseframe.ui.activity.visitor.VIDetailsActivity;
import com.briririx.baseframe.ui.activity.visitor.VisitorInvitationActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Holds no state of its own; every method is static and builds its arguments from scratch on each
 * call, so the methods can be called in any order.
 */
public class AppRouter extends BaseRouter {

    /**------------ 首页 -----------*/
    public static void goMain(Context context) { forward(context, NewMainActivity.class);}

    /**------------ 登录页面 -----------*/
    public static void goLogin(Context context, boolean needCleanDB) {
        // Deletion runs before the forward call, so the stored user is already gone by the time
        // LoginActivity is launched; with false the database is left as it is.
        if (needCleanDB) {
            //清空数据库
            DbHelper.deleteUser();
        }
        // NEW_TASK together with CLEAR_TASK makes Android finish every activity in the current
        // task and start LoginActivity as the new root, so Back cannot return to screens opened
        // before logout; no other method here passes explicit flags.
        forward(context, LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * 前往验证码
     *
     * @param context
     * @param what    1.短信方式 2.语音方式
     */
    public static void goForgetPsw(Context context, int what) {
        ParamsBean paramsBean = new ParamsBean();
        // The channel value is passed through unchecked, so a value other than the documented ones
        // reaches the next screen as is.
        paramsBean.what = what;
        overlay(context, ForgetPswActivity.class, paramsBean);
    }

    /**
     * 前往设置密码页面
     *
     * @param context
     * @param code
     */
    public static void goForgetCode(Context context, String code) {
        ParamsBean paramsBean = new ParamsBean();
        // The code is the only value set; what and the other slots stay unset.
        paramsBean.str0 = code;
        overlay(context, ForgetPswCodeActivity.class, paramsBean);
    }


    /**
     * ------------注册页面-------------
     */
    public static void goLogUp(Context context) {
        overlay(context, LogonActivity.class);
    }

    /**
     * 设置密码
     *
     * @param context
     * @param phone
     * @param what    0.注册页面 1.忘记密码页面
     */
    public static void goSetPsw(Context context, String phone, int what) {
        ParamsBean paramsBean = new ParamsBean();
        paramsBean.what = what;
        // The phone number goes in str0 here, while goFillInUser puts the password in str0 and the
        // phone in str1, so code reading both screens' params has to swap the slots.
        paramsBean.str0 = phone;
        overlay(context, SetPswActivity.class, paramsBean);
    }

    /**
     * @param context
     * @param phone
     * @param psw
     * @param what    0 游客注册 1 标准用户注册,实时人脸验证模式下注册,需要拍头像
     */
    public static void goFillInUser(Context context, String phone, String psw, int what) {
        ParamsBean params = new ParamsBean();
        params.what = what;
        // Password first in str0, phone second in str1, the reverse of the order of the method's
        // own parameters.
        params.str0 = psw;
        params.str1 = phone;
        overlay(context, FillInUserActivity.class, params);

    }

    /**
     * ------------访客邀请记录页面-------------
     *
     * @param context
     */
    public static void goInviteRecord(Context context) {
        overlay(context, InviteRecordActivity.class);
    }

    /**
     * ------------邀请访客页面-------------
     *
     * @param context
     */
    public static void goVisitorInvitation(Context context) {
        overlay(context, VisitorInvitationActivity.class);
    }

    /**
     * ------------填写访客页面 新增访客-------------
     *
     * @param context
     */
    public static void goAddVisitor(Context context) {
        // Opened with request code 0xff00 (65280) so the caller can get a result; goVIDetails,
        // goResidenceDetails, goAddResidence and both goDataSelect overloads use the same code, so
        // a screen that launches several of them cannot tell their results apart by code alone.
        overlayResult(context, AddVisitorActivity.class, 0xff00);
    }

    public static void goSelfReport(Context context) {
        overlay(context, SelfReportActivity.class);
    }

    /**
     * ------------访客详情-------------
     *
     * @param context
     * @param vId
     * @param visitId
     */
    public static void goVIDetails(Context context, String vId, String visitId) {
        ParamsBean paramsBean = new ParamsBean();
        // The first id goes in str0 and visitId in str1, and the screen is opened for a result
        // with the shared 0xff00 code.
        paramsBean.str0 = vId;
        paramsBean.str1 = visitId;
        overlayResult(context, VIDetailsActivity.class, 0xff00, paramsBean);
    }

    /**
     * ------------关于我们-------------
     *
     * @param context
     */
    public static void goAboutUs(Context context) {
        overlay(context, AboutUsActivity.class);
    }

    /**
     * ------------设置-------------
     *
     * @param context
     */
    public static void goSetting(Context context) {
        overlay(context, SettingActivity.class);
    }

    /**
     * ------------用户信息-------------
     *
     * @param context
     */
    public static void goUserInfo(Context context) {
        overlay(context, UserInfoActivity.class);
    }

    /**
     * ------------添加家庭-------------
     *
     * @param context
     */
    public static void goResidence(Context context) {
        overlay(context, ResidenceActivity.class);
    }

    /**
     * 房屋详情
     *
     * @param context
     * @param houseId
     */
    public static void goResidenceDetails(Context context, String houseId) {
        ParamsBean paramsBean = new ParamsBean();
        // The house id is the only value set, and the shared 0xff00 request code lets the caller
        // receive a result.
        paramsBean.str0 = houseId;
        overlayResult(context, ResidenceDetailsActivity.class, 0xff00, paramsBean);
    }

    /**
     * ------------添加房子 填写家庭地址-------------
     *
     * @param context
     */
    public static void goAddResidence(Context context) {
        // null is passed explicitly for the params, whereas goAddVisitor uses the three-argument
        // overlayResult; both request the shared 0xff00 code.
        overlayResult(context, AddResidenceActivity.class, 0xff00, null);
    }

    /**
     * ------------人脸信息采集-------------
     *
     * @param context
     */
    public static void goFaceCollection(Context context) {
        overlay(context, FaceInfoCollectionActivity.class);
    }

    /**
     * ------------小区评分-------------
     *
     * @param context
     */
    public static void goCommunityScore(Context context) {
        overlay(context, CommunityScoreActivity.class);
    }

    /**
     * ------------意见反馈-------------
     *
     * @param context
     */
    public static void goFeedBack(Context context) {
        overlay(context, FeedBackActivity.class);
    }

    /**
     * ------------外来务工人员-------------
     *
     * @param context
     */
    public static void goForeignWorkers(Context context) {
        overlay(context, ForeignWorkersActivity.class);
    }

    /**
     * ------------小区通知-------------
     *
     * @param context
     */

    public static void goCommunityAnnouncement(Context context) {
        overlay(context, CommunityAnnouncementActivity.class);
    }

    /**
     * ------------体温记录-------------
     *
     * @param context
     */

    public static void goTemperatureRecords(Context context) {
        overlay(context, TemperatureRecordActivity.class);
    }


    /**
     * 去报修  hint 报修内容
     *
     * @param context
     * @param id      维修分类
     */
    public static void goRepairReport(Context context, String id, String repairTitle, String code, String subType) {
        ParamsBean params = new ParamsBean();
        // The repair category id goes in str0 and the code argument in str1, with the title and
        // sub-type packed together below.
        params.str0 = id;
        params.str1 = code;
        // Title and sub-type are joined into one string with a ';' separator: title "Water" and
        // subType "Leak" give "Water;Leak". A null part becomes the text "null" through string
        // concatenation, and a ';' inside the title would make splitting the two parts ambiguous.
        params.expand = repairTitle + ";" + subType;
        overlay(context, RepairReportActivity.class, params);
    }

    /**
     * 去报修分类
     *
     * @param context
     */
    public static void goRepairReportType(Context context) {
        overlay(context, RepairReportTypeActivity.class);
    }

    /**
     * 物业通知公告
     *
     * @param context
     */
    public static void goPropertyNotice(Context context) {
        overlay(context, PropertyAnnouncementActivity.class);
    }

    public static void goDataSelect(Context context, int w, String st, String et, String code) {
        ParamsBean paramsBean = new ParamsBean();
        // w goes in arg0, st and et in str0 and str1, and code in expand; this overload leaves
        // arg1 untouched.
        paramsBean.arg0 = w;
        paramsBean.str0 = st;
        paramsBean.str1 = et;
        paramsBean.expand = code;
        overlayResult(context, DataSelectActivity.class, 0xff00, paramsBean);
    }

    public static void goDataSelect(Context context, int w, String st, String et, String code, int arg1) {
        ParamsBean paramsBean = new ParamsBean();
        paramsBean.arg0 = w;
        paramsBean.str0 = st;
        paramsBean.str1 = et;
        paramsBean.expand = code;
        // This extra arg1 value is the only difference from the other overload; the remaining
        // slots and the 0xff00 request code are the same.
        paramsBean.arg1 = arg1;

        overlayResult(context, DataSelectActivity.class, 0xff00, paramsBean);
    }


    public static void goProgressCenter(Context context) {
        overlay(context, ProgressCenterActivity.class);
    }

    /**
     * Takes a Fragment rather than a Context, so the result returns to that fragment's
     * onActivityResult with request code 1 instead of 0xff00.
     */
    public static void goProgressDetails(Fragment fragment, ProgressCenterEntity.ListBean bean) {
        Intent intent = new Intent();
        // The fragment's context supplies the package for this explicit Intent, so the fragment
        // has to be attached to its host when this runs.
        intent.setClass(fragment.getContext(), ProgressDetailsActivity.class);
        // The whole list item is stored as the extra under the literal key "router_params" instead
        // of being wrapped in a ParamsBean.
        intent.putExtra("router_params", bean);
        fragment.startActivityForResult(intent, 1);

    }

    /**
     * 管家
     *
     * @param context
     */
    public static void goHouseKeeper(Context context) {
        overlay(context, HouseKeeperActivity.class);

    }

    /**
     * 小区通告详情
     *
     * @param context
     * @param data
     */
    public static void goCommunityDetails(Context context, String data, String title) {
        ParamsBean paramsBean = new ParamsBean();
        // The notice body goes in str0 and its title in str1, the reverse of goExpressInquiry,
        // which puts the title in str0.
        paramsBean.str0 = data;
        paramsBean.str1 = title;
        overlay(context, CommunityDetailsActivity.class, paramsBean);
    }

    /**
     * 物业费账单
     */
    public static void goPropertyCosts(Context context, String id, String type) {
        ParamsBean paramsBean = new ParamsBean();
        // Here the id goes in expand and the bill type in str0.
        paramsBean.expand = id;
        paramsBean.str0 = type;
        overlay(context, PropertyCostsActivity.class, paramsBean);
    }

    /**
     * 支付记录账单
     */
    public static void goPaymentRecord(Context context, String id) {
        ParamsBean paramsBean = new ParamsBean();
        // Same id-in-expand layout as goPropertyCosts, with no other slot set.
        paramsBean.expand = id;
        overlay(context, PaymentRecordActivity.class, paramsBean);
    }

    /**
     * 支付记录账单 全部
     */
    public static void goAllPaymentRecord(Context context) {

        overlay(context, AllPaymentRecordActivity.class);
    }

    /**
     * 支付记录账单
     */
    public static void goPaymentRecordDetails(Context context, String data) {
        ParamsBean paramsBean = new ParamsBean();
        // The record details travel as one string in expand.
        paramsBean.expand = data;
        overlay(context, PaymentRecordDetailsActivity.class, paramsBean);
    }

    /**
     * 物业缴费通知
     *
     * @param context
     */
    public static void goPayNotice(Context context) {
        overlay(context, PayNoticeActivity.class);
    }

    /***
     * 物业缴费通知 详情
     */
    public static void goPayNoticeDetails(Context context, List<String> data) {
        ParamsBean paramsBean = new ParamsBean();
        // The list is assigned to strList as given, with no other slot set.
        paramsBean.strList = data;
        overlay(context, PayNoticeDetailsActivity.class, paramsBean);
    }

    /**
     * 物业缴费
     *
     * @param context
     */
    public static void goExpenses(Context context) {
        overlay(context, ExpensesActivity.class);
    }


    //--------首页更多功能-------

    /**
     * 单独一排的
     *
     * @param context
     */
    public static void goMoreFunction(Context context) {
        ParamsBean paramsBean = new ParamsBean();
        // goMoreOtherFunction opens the same MoreFunctionActivity with what 1; this 0 is the only
        // thing that tells the two entry points apart.
        paramsBean.what = 0;
        overlay(context, MoreFunctionActivity.class, paramsBean);
    }

    /***
     * 任性添加
     *
     * @param context
     */
    public static void goMoreOtherFunction(Context context) {
        ParamsBean paramsBean = new ParamsBean();
        paramsBean.what = 1;
        overlay(context, MoreFunctionActivity.class, paramsBean);
    }


    public static void goAdvDetails(Context context, String url, String id) {
        ParamsBean paramsBean = new ParamsBean();
        // The URL goes in expand and the ad id in str0. goExpressInquiry uses another layout,
        // with a title in str0 and the URL in str1.
        paramsBean.expand = url;
        paramsBean.str0 = id;
        overlay(context, AdvActivity.class, paramsBean);
    }

    public static void goVideoPlay(Context context, String id, String detailsUrl, String videoUrl) {
        ParamsBean paramsBean = new ParamsBean();
        // The ad id, details page URL and video URL fill str0, str1 and expand in that order.
        paramsBean.str0 = id;
        paramsBean.str1 = detailsUrl;
        paramsBean.expand = videoUrl;
        overlay(context, VideoPlayActivity.class, paramsBean);
    }

    public static void goSmartKey(Context context) {
        overlay(context, SmartKeyActivity.class);
    }

    /***
     * 快递查询
     *
     * @param context
     * @param title
     * @param url
     */
    public static void goExpressInquiry(Context context, String title, String url) {
        ParamsBean paramsBean = new ParamsBean();
        // Title in str0 and URL in str1; expand stays unset.
        paramsBean.str0 = title;
        paramsBean.str1 = url;
        overlay(context, ExpressInquiryActivity.class, paramsBean);
    }

    /**
     * 打车
     */
    public static void goTakeATaxi(Context context) {
        overlay(context, TakeATaxiActivity.class);
    }

    /**
     * 开门记录
     */
    public static void goKeyRecord(Context context) {
        overlay(context, KeyRecordActivity.class);
    }

    /**
     * 居民通讯录
     */
    public static void goResidents(Context context) {
        overlay(context, ResidentsActivity.class);
    }

    public static void goResidentsDetails(Context context, String[] ins) {
        ParamsBean paramsBean = new ParamsBean();
        // Arrays.asList wraps the array in a fixed-size list backed by it, so add or remove on
        // strList throws UnsupportedOperationException and element changes write through to ins; a
        // null array throws NullPointerException here.
        paramsBean.strList =Arrays.asList(ins);
        overlay(context, ResidentsDetailsActivity.class, paramsBean);
    }

    /**
     * 新增居民
    * */
    public static void goAddResidentsUser(Context context) {
        overlay(context, AddResidentsUserActivity.class);

    } public static void goResidentsAddressDetails(Context context,List<String> ins) {
        // Unlike goResidentsDetails, this method takes a List and stores it in strList without
        // conversion.
        ParamsBean paramsBean = new ParamsBean();
        paramsBean.strList =ins;
        overlay(context, ResidentsAddressDetailsActivity.class,paramsBean);

    }

    /**
     * app 商城
     * */
    public static void goShop(Context context) {
        overlay(context, Shop2Activity.class);
    }
    /**
     * 广告信息
     * */
    public static void goAdvertise(Context context) {
        overlay(context, AdvertiseActivity.class);
    }
    /**
     *  广告我的购买
     * */
    public static void goAdMyBuy(Context context) {
        overlay(context, AdvertiseMyBuyActivity.class);
    }

    /**
     * 广告详情
     * */
    public static void goAdDetails(Context context,String id,String type) {
        ParamsBean paramsBean = new ParamsBean();
        // Ad id in str0 and type in str1, the same two slots goVideoPlay uses for its id and
        // details URL.
        paramsBean.str0 = id;
        paramsBean.str1 = type;
        overlay(context, AdvertiseDetailsActivity.class,paramsBean);
    }

    /**
     * APP使用说明
     * */
    public static void goAppText(Context context) {
        overlay(context, APPTextActivity.class);
    }

    /**
     * 公共的
     * */
    public static void goBlank(Context context,String tag) {
        ParamsBean paramsBean = new ParamsBean();
        // The tag in str0 is the only value handed to BlankActivity.
        paramsBean.str0 = tag;
        overlay(context, BlankActivity.class,paramsBean);
    }

    /**
     * 商城
     * */
    public static void goShopNew(Context context) {
        // Takes no parameters and opens ArouteActivity, whereas goShop opens Shop2Activity.
        overlay(context, ArouteActivity.class);
    }

    /**
     * 扩展
     * */
    public static void goWebShop(Context context,String id) {
        ParamsBean paramsBean = new ParamsBean();
        // The id goes in str0 with no other slot set.
        paramsBean.str0 = id;
        overlay(context, WebShopActivity.class,paramsBean);
    }
}
