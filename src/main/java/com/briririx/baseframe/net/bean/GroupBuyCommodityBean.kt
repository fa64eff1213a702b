package com.briririx.baseframe.net.bean

/**
 * 团购商品实体类
 */
data class GroupBuyCommodityBean(
    var distance:String ="",        //商品距离
    var groupPurchaseQuantity:String = "0",    //箱子的产品数
    var id:String = "",             //产品id
    var image:String = "",          //图片
    var number:Int =0,              //如果是箱子的话，表示箱子拼好的数，否则表示购物车的
    var price:Double = 0.00,            //优惠价格
    var otPrice:Double = 0.00,            //原价
    var storeName:String = ""      //商品名称
)
