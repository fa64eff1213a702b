/*
 * Retrofit declaration of the app's backend endpoints, with paths relative to the base URL that
 * APIRequest.createApi uses. Each method returns an RxJava Observable, most wrapping the payload
 * in BaseBean; one uses ResponseData and a few use a raw BaseBean or Object. Most endpoints take a
 * single JSON RequestBody, which the shown model builds with ARXUtils.jsonRequest. The GET
 * endpoints take @Query values, and the @Multipart ones send a file part plus text parts. Some
 * paths are declared by more than one method with a different response type or parameter style, so
 * the chosen method decides how the same reply is parsed.
 */
package com.briririx.baseframe.net;

import com.briririx.baseframe.model.UpDataEntity;
import com.briririx.baseframe.net.bean.BaseBean;
import com.briririx.baseframe.net.bean.GroupBuyCommodityBean;
import com.briririx.baseframe.net.bean.ResponseData;
import com.briririx.baseframe.net.bean.RoomEntity;
import com.briririx.baseframe.net.entity.AdDetailsEntity;
import com.briririx.baseframe.net.entity.AdListEntity;
import com.briririx.baseframe.net.entity.AdMyBuyEntity;
import com.briririx.baseframe.net.entity.AllPaymentRecordEntity;
import com.briririx.baseframe.net.entity.AnnouncementEntity;
import com.briririx.baseframe.net.entity.BuildEntity;
import com.briririx.baseframe.net.entity.CAEntity;
import com.briririx.baseframe.net.entity.CommunityEntity;
import com.briririx.baseframe.net.entity.DetailsInformationEntity;
import com.briririx.baseframe.net.entity.FeedBackEntity;
import com.briririx.baseframe.net.entity.HomePageEntity;
import com.briririx.baseframe.net.entity.HomePageListEntity;
import com.briririx.baseframe.net.entity.HouseKeeperEntity;
import com.briririx.baseframe.net.entity.HouseKeeperListEntity;
import com.briririx.baseframe.net.entity.HouseKeeperTypeEntity;
import com.briririx.baseframe.net.entity.InvitationSortEntity;
import com.briririx.baseframe.net.entity.InviteRecordEntity;
import com.briririx.baseframe.net.entity.KeyBannerEntity;
import com.briririx.baseframe.net.entity.KeyEntity;
import com.briririx.baseframe.net.entity.KeyRecordEntity;
import com.briririx.baseframe.net.entity.ParamsEntity;
import com.briririx.baseframe.net.entity.PasswordEntity;
import com.briririx.baseframe.net.entity.PayDetailsEntity;
import com.briririx.baseframe.net.entity.PayEntity;
import com.briririx.baseframe.net.entity.PayNoticesEntity;
import com.briririx.baseframe.net.entity.PayPageEntity;
import com.briririx.baseframe.net.entity.PayTypeEntity;
import com.briririx.baseframe.net.entity.PaymentRecordEntity;
import com.briririx.baseframe.net.entity.ProgressCenterEntity;
import com.briririx.baseframe.net.entity.ProvinceEntity;
import com.briririx.baseframe.net.entity.RepairReportEntity;
import com.briririx.baseframe.net.entity.ResidenceEntity;
import com.briririx.baseframe.net.entity.ResidenceEntityCopy;
import com.briririx.baseframe.net.entity.ResidentEntity;
import com.briririx.baseframe.net.entity.TemperatureEntity;
import com.briririx.baseframe.net.entity.UnitEntity;
import com.briririx.baseframe.net.entity.UserEntity;
import com.briririx.baseframe.net.entity.VIDetailsEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface APIService {

    /**
     * 验证更新版本
     *
     * @param identifier 包名
     */
    @GET("appVersion/vno")
    Observable<BaseBean<String>> update(@Query("identifier") String identifier);

    /**
     * 验证更新版本
     */
    @POST("appVersion/vno")
    Observable<BaseBean<List<UpDataEntity>>> update(@Body RequestBody requestBody);

    /**
     * 用户登录
     */
    @POST("iuser/iLogin")
    Observable<BaseBean<List<UserEntity>>> login(@Body RequestBody userMap);

    /**
     * Posts to the same iuser/iLogin endpoint and body as login, but parses the data as a String
     * instead of a list of UserEntity.
     */
    @POST("iuser/iLogin")
    Observable<BaseBean<String>> loginTest(@Body RequestBody userMap);

    /**
     * 用户注册
     */
    @POST("iuser/register")
    Observable<BaseBean<String>> logon(@Body RequestBody userMap);

    /**
     * 换绑地址
     */
    @POST("imy/switchBinding")
    Observable<BaseBean<String>> switchBindAddress(@Body RequestBody userMap);

    /**
     * 绑定多个地址
     */
    @POST("imy/saveInformation")
    Observable<BaseBean<String>> saveAddressInfo(@Body RequestBody userMap);

    /**
     * 解绑地址
     */
    @POST("imy/unbundling")
    Observable<BaseBean<String>> unBindAddress(@Body RequestBody userMap);

    /**
     * 注册验证码
     */
    @POST("iuser/iRegisterVerification")
    Observable<BaseBean<String>> sendCode(@Body RequestBody logCode);

    /**
     * 验证注册验证码
     */
    @POST("iuser/iCheck")
    Observable<BaseBean<String>> checkCode(@Body RequestBody logCode);

    /**
     * 获取验证码
     */
    @POST("iuser/iVerification")
    Observable<BaseBean<String>> getCode(@Body RequestBody userMap);

    /**
     * 修改密码
     */
    @POST("iuser/iUpdPassowrd")
    Observable<BaseBean<String>> changePsw(@Body RequestBody userMap);

    /**
     * 上传用户人脸
     */
    @POST("imy/UploadFace")
    Observable<BaseBean<String>> upUserFace(@Body RequestBody upFaceEntities);

    /**
     * 获取unionid
     */
    @POST("companyuser/unionid")
    Observable<BaseBean<String>> getUnionid(@Body RequestBody params);

    /**
     * 手机定位上传
     */
    @POST("imy/position")
    Observable<BaseBean<String>> upPosition(@Body RequestBody params);

    /**
     * 获取省市区列表
     */
    @GET("imy/getPlaceList")
    Observable<BaseBean<ProvinceEntity>> getPCD();

    /**
     * 获取广告位
     */
    @POST("advert/advertisingSpace")
    Observable<BaseBean<List<AdListEntity>>> getAdList();

    /**
     * 获取广告位价格
     */
    @POST("advert/advertisingPirce")
    Observable<BaseBean<AdDetailsEntity>> getAdPrices(@Body RequestBody idMap);

    /**
     * 投放广告
     */
    @POST("advert/saveAdvertising")
    Observable<BaseBean<PayEntity>> saveAd(@Body RequestBody idMap);

    /**
     * 获取我购买的可以投放的广告
     */
    @POST("advert/queryAdvertisingOrder")
    Observable<BaseBean<List<AdMyBuyEntity>>> getMyBuy(@Body RequestBody idMap);

    /**
     * 广告点击量
     */
    @POST("advert/tally")
    Observable<BaseBean<String>> upAdNum(@Body RequestBody idMap);

    /**
     * 根据地址code获取小区
     */
    @POST("imy/getCodeVillageid")
    Observable<BaseBean<List<CommunityEntity>>> getCommunity(@Body RequestBody areaCode);

    /**
     * 根据小区code获取楼号
     */
    @POST("imy/getIdBuildid")
    Observable<BaseBean<List<BuildEntity>>> getBuild(@Body RequestBody buildId);


    /**
     * 根据楼id获取单元
     */
    @POST("imy/getIdUnitid")
    Observable<BaseBean<List<UnitEntity>>> getUnit(@Body RequestBody unitId);

    /**
     * 根据单元id获取房号
     */
    @POST("imy/getIdRoomid")
    Observable<BaseBean<List<RoomEntity>>> getRoom(@Body RequestBody unitId);

    /**
     * 根据房间id获取个人信息
     */
    @POST("imy/getPersonRoomInfoByID")
    Observable<BaseBean<List<ResidenceEntity>>> addressInfo(@Body RequestBody userMap);

    /**
     * 根据房间id获取家庭成员
     */
    @POST("imy/getHomeInfoByRoomID")
    Observable<BaseBean<List<ResidenceEntityCopy>>> addressInfoList(@Body RequestBody userMap);

    /**
     * 根据房间id获取住户
     */
    @POST("iVisit/selectStaffidByRoomId")
    Observable<BaseBean<List<ResidentEntity>>> getResident(@Body RequestBody staffidMap);

    /**
     * 获取个人房号信息显示
     */
    @POST("imy/getPersonDetailedInformation")
    Observable<BaseBean<List<DetailsInformationEntity>>> getResidence(@Body RequestBody villageidMap);

    /**
     * 获取参数
     */
    @GET("WHousehold/getZbzzInfo")
    Observable<BaseBean<ParamsEntity>> getParams(@Query("staffid") String staffid, @Query("villageid") String villageid);

    /**
     * 获取意见反馈类型
     */
    @POST("imy/getFeedbackType")
    Observable<BaseBean<List<FeedBackEntity>>> feedBackType();

    /**
     * 意见反馈
     */
    @POST("imy/saveFeedback")
    Observable<BaseBean<String>> feedBack(@Body RequestBody staff_inforMap);

    /**
     * 完善用户信息
     */
    @POST("imy/savePersonalInformation")
    Observable<BaseBean<String>> improveUser(@Body RequestBody userMsg);

    /**
     * 访客邀请
     */
    @POST("iVisit/saveViInvite")
    Observable<BaseBean<String>> visitorInvitation(@Body RequestBody userMsg);

    /**
     * 外来人员进入
     */
    @POST("iVisit/saveViArrive")
    Observable<BaseBean<String>> foreignWorkers(@Body RequestBody userMsg);


    /**
     * 访客邀请类型
     */
    @POST("iVisit/viInviteType")
    Observable<BaseBean<List<InvitationSortEntity>>> visitorSort();

    /**
     * 访客邀请记录列表
     */
    @POST("iVisit/selectVisitorById")
    Observable<BaseBean<InviteRecordEntity>> visitorRecord(@Body RequestBody userMsg);

    /**
     * 访客邀请记录详情
     */
    @POST("iVisit/selectVisitorDetails")
    Observable<BaseBean<List<VIDetailsEntity>>> visitorRecordDetails(@Body RequestBody userMsg);

    /**
     * 访客记录 通过、不通过
     */
    @POST("iVisit/visitorAppInvAudit")
    Observable<BaseBean<String>> approveVisitorRecord(@Body RequestBody userMsg);

    /**
     * 取消预约
     */
    @POST("iVisit/updateVisitorflag")
    Observable<BaseBean<String>> cancelVisitorRecord(@Body RequestBody userMsg);

    /**
     * 维修项目
     */
    @POST("maintenanceReport/reportType")
    Observable<BaseBean<List<RepairReportEntity>>> repairReportType(@Body RequestBody typeId);

    /**
     * 维修项目上传
     */
    @POST("maintenanceReport/saveReportes")
    Observable<BaseBean<String>> upRepairReport(@Body RequestBody upRepair);

    /**
     * 住户报修记录保存
     */
    @POST("maintenanceReport/residentRteportRecordSave")
    Observable<BaseBean<String>> report(@Body RequestBody upRepair);

    /**
     * 业主报修单进度中心
     */
    @POST("maintenanceReport/selecRteportList")
    Observable<BaseBean<ProgressCenterEntity>> repairReportList(@Body RequestBody upRepaired);

    /**
     * 温度录入
     */
    @POST("itemperaturet/temperaturetInsert")
    Observable<BaseBean<String>> selfReport(@Body RequestBody upRepaired);

    /**
     * 温度记录
     */
    @POST("itemperaturet/temperaturetSelect")
    Observable<BaseBean<TemperatureEntity>> temperatureRecord(@Body RequestBody idPacel);

    /**
     * 社区消息类型
     */
    @POST("notice/communityMessagetype")
    Observable<BaseBean<List<CAEntity>>> communityMessageType(@Body RequestBody idPacel);

    /**
     * 物业消息类型
     */
    @POST("notice/propertyMessagetype")
    Observable<BaseBean<List<CAEntity>>> propertyMessageType(@Body RequestBody idPacel);

    /**
     * 通信记录
     */
    @POST("")
    Observable<BaseBean<String>> communicationRecord(@Body RequestBody idPacel);

    /**
     * 社区消息列表
     */
    @POST("notice/selectNoticeList")
    Observable<BaseBean<AnnouncementEntity>> communityMessageList(@Body RequestBody idMap);

    /**
     * 物业消息列表
     */
    @POST("notice/selectPropertyList")
    Observable<BaseBean<AnnouncementEntity>> propertyMessageList(@Body RequestBody idMap);

    /**
     * 查询评分
     */
    @POST("imy/selectCommScore")
    Observable<BaseBean<String>> inquiryScore(@Body RequestBody pacelId);

    /**
     * 评分
     */
    @POST("imy/saveCommScore")
    Observable<BaseBean<String>> ratingScore(@Body RequestBody pacelId);

    /**
     * 评分
     */
    @POST("imy/saveCommScore")
    Observable<BaseBean<String>> commScore(@Body RequestBody pacelId);

    /**
     * 物业详情
     */
    @POST("property/getAppButtonPage")
    Observable<BaseBean<PayPageEntity>> payHomePage(@Body RequestBody staff_inforMap);

    /**
     * 缴费支付
     */
    @POST("property/payPage")
    Observable<BaseBean<PayTypeEntity>> getPayType(@Body RequestBody staff_inforMap);

    /**
     * 缴费通知
     */
    @POST("property/informationDisplay")
    Observable<BaseBean<PayNoticesEntity>> getPaymentNotice(@Body RequestBody staff_inforMap);

    /**
     * 缴费支付生成签名
     */
    @POST("pay/wxPayAPP")
    Observable<BaseBean<PayEntity>> getPayParams(@Body RequestBody staff_inforMap);

    /**
     * 查询支付
     */
    @POST("pay/wxPayAPPQuery")
    Observable<BaseBean> queryPay(@Body RequestBody staff_inforMap);

    /**
     * 缴费记录列表
     */
    @POST("pay/wxAPPPayQuery")
    Observable<BaseBean<List<PaymentRecordEntity>>> queryPayRecord(@Body RequestBody staff_inforMap);

    /**
     * 缴费详情信息
     */
    @POST("property/paymentRecordeDtails")
    Observable<BaseBean<PayDetailsEntity>> getPayRecordDetails(@Body RequestBody staff_inforMap);

    /**
     * 缴费记录
     */
    @POST("property/paymentRecord")
    Observable<BaseBean<List<AllPaymentRecordEntity>>> getPayRecordList(@Body RequestBody staff_inforMap);

    /**
     * 首页消息列表
     */
    @POST("iappbutton/homePageNoticeList")
    Observable<BaseBean<List<HomePageListEntity>>> getHomePagerList(@Body RequestBody staff_inforMap);


    /**
     * 首页
     */
    @POST("iappbutton/homePage")
    Observable<BaseBean<HomePageEntity>> getHomePager(@Body RequestBody staff_inforMap);

    /**
     * 广告点击量
     */
    @POST("iappbutton/tally")
    Observable<Object> advertiseClick(@Body RequestBody entitys);

    /**
     * 一键开门页面轮播图
     */
    @POST("iappbutton/unlockingBanner")
    Observable<BaseBean<List<KeyBannerEntity>>> unlockingBanner(@Body RequestBody entitys);

    /**
     * 开门记录
     */
    @POST("sunAntAppOpenDoor/selectApplyOpendoor")
    Observable<BaseBean<List<KeyRecordEntity>>> getKeyRecord(@Body RequestBody entitys);

    /**
     * 获取门禁设备列表
     */
    @POST("sunAntAppOpenDoor/selectSunAntDevice")
    Observable<BaseBean<List<KeyEntity>>> getDoorList(@Body RequestBody entitys);

    /**
     * 开锁
     */
    @POST("sunAntAppOpenDoor/openDoor")
    Observable<BaseBean<Object>> openSesame(@Body RequestBody entitys);

    /**
     * 上传图片
     */
    @POST("iuser/uploadImage")
    Observable<BaseBean> upImage(@Body RequestBody entitys);

    /**
     * 上传图片
     */
    @Multipart
    @POST("iuser/uploadImage")
    Observable<BaseBean> upData(@Part MultipartBody.Part file,
                                @Part("code") RequestBody code,
                                @Part("type") RequestBody type);

    /**
     * 上传图片
     */
    @Multipart
    @POST("iuser/uploadImage")
    Observable<BaseBean<String>> upData(@PartMap Map<String, RequestBody> params);

    /**
     * 上传图片
     */
    @Multipart
    @POST("iuser/uploadImage")
    Observable<BaseBean<String>> upLoad(@Part MultipartBody.Part file,
                                        @Part("code") RequestBody code,
                                        @Part("type") RequestBody type);

    /**
     * 更新密码
     */
    @POST("sunAntAppOpenDoor/upGeneratePassword")
    Observable<BaseBean<PasswordEntity>> upDataGeneratePassword(@Body RequestBody entitys);

    /**
     * 生成密码
     */
    @POST("sunAntAppOpenDoor/generatePassword")
    Observable<BaseBean<PasswordEntity>> generatePassword(@Body RequestBody entitys);

    /**
     * 删除密码
     */
    @POST("sunAntAppOpenDoor/delGeneratePassword")
    Observable<BaseBean<Object>> cancelPassword(@Body RequestBody entitys);

    /**
     * 获取商城商品列表
     */
    @GET("mer/product/list?page=0&limit=3&keyword=&cateId=")
    Observable<ResponseData<List<GroupBuyCommodityBean>>> getShopList(@Query("latitude") String latitude,
                                                                      @Query("longitude") String longitude);


    /**
     * 添加每日房屋状态
     */
    @POST("roommate/saveInformation")
    Observable<BaseBean<String>> addHousekeeperList(@Body RequestBody staff_inforMap);

    /**
     * 获取每日房屋状态
     */
    @POST("roommate/housekeeperList")
    Observable<BaseBean<List<HouseKeeperListEntity>>> getHousekeeperList(@Body RequestBody housekeeperMap);

    /**
     * 获取管家类型
     */
    @POST("housekeeper/housekeeperStaffType")
    Observable<BaseBean<List<HouseKeeperTypeEntity>>> houseKeeperType(@Body RequestBody housekeeperMap);

    /**
     * 获取管家列表
     */
    @POST("housekeeper/housekeeperList")
    Observable<BaseBean<HouseKeeperEntity>> houseKeeperList(@Body RequestBody housekeeperMap);

    /**
     * 身份证验证
     */
    @POST("iuser/idCardRepeat")
    Observable<BaseBean<String>> idCardRepeat(@Body RequestBody userMap);
}
