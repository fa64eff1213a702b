/*
 * Turns a function label into a screen by calling the matching AppRouter method. The label must
 * match a case string exactly. Some labels lead to the same screen. A label that matches no case
 * goes to a fallback that depends on the extra string ex.
 */
package com.briririx.baseframe.tools

import android.content.Context
import com.briririx.baseframe.router.AppRouter

object FunctionClickTool {

    @JvmStatic
    @JvmOverloads
    fun click(context: Context?, function: String?, ex: String = "") {
        // A null function matches no case, so it falls through to the else branch.
        when (function) {
            "管家" -> {
                AppRouter.goHouseKeeper(context)
            }

            "访客记录" -> {
                AppRouter.goInviteRecord(context)
            }

            "自检上报" -> {
                AppRouter.goSelfReport(context)
            }

            "维修投诉", "维修上报" -> {
                AppRouter.goRepairReportType(context)
            }

            "访客邀约" -> {
                AppRouter.goVisitorInvitation(context)
            }

            "体温记录" -> {
                AppRouter.goTemperatureRecords(context)
            }

            "密码开门" -> {
                AppRouter.goSmartKey(context)
            }

            "智能钥匙" -> {
                AppRouter.goSmartKey(context)
            }

            "物业通知" -> {
                AppRouter.goPropertyNotice(context)
            }

            "物业公告" -> {
                AppRouter.goPropertyNotice(context)
            }

            "社区公告" -> {
                AppRouter.goCommunityAnnouncement(context)
            }

            "生活缴费" -> {
                AppRouter.goExpenses(context)
            }

            "更多", "更多功能", "其他功能", "全部", "其他", "全部功能" -> {
                AppRouter.goMoreFunction(context)
            }

            "生鲜买菜","清洗保洁","上门洗车","洗衣刷鞋","养老健康","线上教育","送货上门" -> {
               AppRouter.goWebShop(context, "")
            }

            "车辆管理" -> {
                // This label always opens the blank page, even when ex is set.
                AppRouter.goBlank(context, function)
            }

            else -> {
                if (ex.isEmpty()) {
                    AppRouter.goBlank(context, function)
                } else {
                    AppRouter.goExpressInquiry(context, function, ex)
                }
            }
        }
    }
}
