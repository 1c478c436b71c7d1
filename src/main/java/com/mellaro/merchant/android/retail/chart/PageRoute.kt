/*
 * Maps each routable screen to a uri base path, a permission code and the Activity class that
 * opens it, with one enum entry per route. fromPerm and fromUri scan the entries in declaration
 * order and return the first whose perm or uriBasePath equals the input exactly. When nothing
 * matches they fall back to DEFAULT, so neither ever returns null. fromUri drops any query string
 * before comparing, so arguments can ride on the uri without changing the match. Many entries
 * share one Activity class and differ only in uri and perm, so the entry, not the class,
 * identifies a route.
 */
package com.mellaro.merchant.android.retail.chart

import android.app.Activity

import com.mellaro.merchant.android.auction.auction.AuctionListTabAct
import com.mellaro.merchant.android.auction.finance.AuctionFinanceAct
import com.mellaro.merchant.android.auction.goods.AuctionGoodsListAct
import com.mellaro.merchant.android.auction.order.AuctionOrderTabAct
import com.mellaro.merchant.android.auction.shop.AuctionMgrAct
import com.mellaro.merchant.android.auction.shop.AuctionShopCoverAct
import com.mellaro.merchant.android.common.CaptureActivity
import com.mellaro.merchant.android.common.WebActivity
import com.mellaro.merchant.android.retail.activities.basic.ActivityInfoEditAct
import com.mellaro.merchant.android.retail.activities.basic.ActivityListAct
import com.mellaro.merchant.android.retail.activities.basic.ActivityPrizeAct
import com.mellaro.merchant.android.retail.activities.coupon.CouponEditAct
import com.mellaro.merchant.android.retail.activities.coupon.CouponTabAct
import com.mellaro.merchant.android.retail.activities.groupbuy.GroupBuyManagerAct
import com.mellaro.merchant.android.retail.activities.member.MemberActGoodsAct
import com.mellaro.merchant.android.retail.activities.member.MemberSkuListAct
import com.mellaro.merchant.android.retail.activities.rebate.RebateManagerAct
import com.mellaro.merchant.android.retail.activities.seckill.SeckillManagerAct
import com.mellaro.merchant.android.retail.agentsell.DistributionGoodsListAct
import com.mellaro.merchant.android.retail.agentsell.DistributionHomeAct
import com.mellaro.merchant.android.retail.agentsell.SalerApplyListAct
import com.mellaro.merchant.android.retail.agentsell.SalerListAct
import com.mellaro.merchant.android.retail.agentsell.SellListAct
import com.mellaro.merchant.android.retail.community.integral.IntegralHomeAct
import com.mellaro.merchant.android.retail.community.integral.InterExeRecordTabAct
import com.mellaro.merchant.android.retail.community.integral.InterPresentEditAct
import com.mellaro.merchant.android.retail.community.integral.InterTaskListAct
import com.mellaro.merchant.android.retail.community.integral.InterUserListAct
import com.mellaro.merchant.android.retail.community.moment.BlackListAct
import com.mellaro.merchant.android.retail.community.moment.CommunityMgrAct
import com.mellaro.merchant.android.retail.community.moment.MomentAuditAct
import com.mellaro.merchant.android.retail.community.moment.MomentListAct
import com.mellaro.merchant.android.retail.community.moment.NoticeListAct
import com.mellaro.merchant.android.retail.community.video.VideoListAct
import com.mellaro.merchant.android.retail.community.video.VideoUploadAct
import com.mellaro.merchant.android.retail.data.bigdata.BigDataAct
import com.mellaro.merchant.android.retail.data.finance.CashApplyAct
import com.mellaro.merchant.android.retail.data.finance.FinanceAct
import com.mellaro.merchant.android.retail.goods.basic.GoodsManagerAct
import com.mellaro.merchant.android.retail.goods.picture.list.PictureRepositoryListAct
import com.mellaro.merchant.android.retail.goods.repository.manager.GoodsRepositoryManagerAct
import com.mellaro.merchant.android.retail.goods.share.GoodsShareListAct
import com.mellaro.merchant.android.retail.infoflow.article.ArticleAct
import com.mellaro.merchant.android.retail.infoflow.message.ChatConversationAct
import com.mellaro.merchant.android.retail.main.homepage.PaymentCodeAct
import com.mellaro.merchant.android.retail.main.homepage.tool.ToolCenterAct
import com.mellaro.merchant.android.retail.order.cityorder.CityOrderAct
import com.mellaro.merchant.android.retail.order.evaluate.EvaluateDetailAct
import com.mellaro.merchant.android.retail.order.evaluate.EvaluateListAct
import com.mellaro.merchant.android.retail.order.expressorder.ExpressOrderAct
import com.mellaro.merchant.android.retail.order.orderset.OrderSettingAct
import com.mellaro.merchant.android.retail.order.selfpickorder.SelfPickOrderAct
import com.mellaro.merchant.android.retail.order.verify.VerifyRecordTabAct
import com.mellaro.merchant.android.retail.share.MinShopShareAct
import com.mellaro.merchant.android.retail.share.ShopShareAct
import com.mellaro.merchant.android.retail.shop.cover.AppletCoverAct
import com.mellaro.merchant.android.retail.shop.customer.FansListAct
import com.mellaro.merchant.android.retail.shop.customer.VisitorMonthAct
import com.mellaro.merchant.android.retail.shop.member.MemberAuditListAct
import com.mellaro.merchant.android.retail.shop.member.MemberListAct
import com.mellaro.merchant.android.retail.shop.member.MemberManagerAct
import com.mellaro.merchant.android.retail.shop.member.MemberRankAct
import com.mellaro.merchant.android.retail.shop.skin.SkinMgrAct
import com.mellaro.merchant.android.retail.shop.subuser.SubUserEditAct
import com.mellaro.merchant.android.retail.shop.subuser.SubUserListAct
import com.mellaro.merchant.android.retail.shop.subuser.SubUserManagerAct
import com.mellaro.merchant.android.retail.shop.subuser.role.RoleEditAct
import com.mellaro.merchant.android.retail.shop.subuser.role.RoleListAct
import com.mellaro.merchant.android.retail.shop.wxgroup.WechatGroupListAct

//权限跳转路由表
enum class PageRoute(
    var uriBasePath: String,
    var perm: String,
    var domainType: Int,
    var clazz: Class<out Activity>,
    var routerPath: String = ""
) {
    //营销模块
    GROUP_BUY_MANAGER_PAGE("app://xssj/retail/pt", "pt:index", 0, GroupBuyManagerAct::class.java),//拼团管理
    /**
     * Every entry in this table passes 0 for domainType and leaves routerPath at its empty
     * default. Neither field is read by fromPerm or fromUri, which compare only perm and
     * uriBasePath.
     */
    PICTURE_MODLE_PAGE("app://xssj/retail/sptp", "sptp:index", 0, PictureRepositoryListAct::class.java),//商品图片
    PAYMENT_CODE_PAGE("app://xssj/retail/skm", "skm:index", 0, PaymentCodeAct::class.java),//收款码
    CWGL_INDEX_PAGE("app://xssj/retail/cwgl", "cwgl:index", 0, FinanceAct::class.java),//财务管理
    CWGL_TX_PAGE("app://xssj/retail/tx", "cwgl:tx", 0, CashApplyAct::class.java),//提现
    WDFS_INDEX_PAGE("app://xssj/retail/wdfs", "wdfs:index", 0, FansListAct::class.java),//我的粉丝
    WDHD_INDEX_PAGE("app://xssj/retail/wdhd", "wdhd:index", 0, ActivityListAct::class.java),//我的活动
    DPFX_INDEX_PAGE("app://xssj/retail/dpfx", "dpfx:index", 0, ShopShareAct::class.java),//店铺分享
    /**
     * This entry and the three below all open ExpressOrderAct and differ only in uri and perm. A
     * caller that must tell them apart has to keep the PageRoute rather than its clazz.
     */
    WLDD_INDEX_PAGE("app://xssj/retail/wldd", "wldd:index", 0, ExpressOrderAct::class.java),//物流订单
    WLDD_DDFH_PAGE("app://xssj/retail/wldd/ddfh", "wldd:ddfh", 0, ExpressOrderAct::class.java),//待发货
    WLDD_JJTK_PAGE("app://xssj/retail/wldd/jjtk", "wldd:jjtk", 0, ExpressOrderAct::class.java),//拒绝退款
    WLDD_TYTK_PAGE("app://xssj/retail/wldd/tytk", "wldd:tytk", 0, ExpressOrderAct::class.java),//同意退款
    JFLY_INDEX_PAGE("app://xssj/retail/jfly", "jfly:index", 0, IntegralHomeAct::class.java),//积分乐园
    /**
     * This entry opens the same IntegralHomeAct as JFLY_INDEX_PAGE; only its uri and perm mark it
     * as the switch route.
     */
    JFLY_KG_PAGE("app://xssj/retail/jfly/kg", "jfly:kg", 0, IntegralHomeAct::class.java),//开关
    JFLY_FBLP_PAGE("app://xssj/retail/jfly/fblp", "jfly:fblp", 0, InterPresentEditAct::class.java),//发布礼品
    /**
     * This shares the perm "jfly:fblp" with JFLY_FBLP_PAGE, which is declared first. fromPerm
     * therefore never returns this entry; only fromUri can reach it.
     */
    JFLY_SHARE_PAGE("app://xssj/retail/jfly/fx", "jfly:fblp", 0, InterPresentEditAct::class.java),//分享
    JFLY_JFJL_PAGE("app://xssj/retail/jfly/jfjl", "jfly:jfjl", 0, InterUserListAct::class.java),//积分记录
    JFLY_DHJL_PAGE("app://xssj/retail/jfly/dhjl", "jfly:dhjl", 0, InterExeRecordTabAct::class.java),//兑换记录
    JFLY_JFRW_PAGE("app://xssj/retail/jfly/jfrw", "jfly:jfrw", 0, InterTaskListAct::class.java),//积分任务
    /**
     * Each of the three lottery routes here (xydzp, zjd, jggcj) pairs an index entry on
     * ActivityInfoEditAct with a next entry on ActivityPrizeAct. The same two screens therefore
     * serve all three, and only the uri and perm say which game is meant.
     */
    XYDZP_INDEX_PAGE("app://xssj/retail/xydzp", "xydzp:index", 0, ActivityInfoEditAct::class.java),//幸运大转盘
    XYDZP_NEXT_PAGE("app://xssj/retail/xydzp/next", "xydzp:next", 0, ActivityPrizeAct::class.java),//幸运大转盘奖品设置
    SPFX_INDEX_PAGE("app://xssj/retail/spfx", "spfx:index", 0, GoodsShareListAct::class.java),//商品分享
    YDDD_INDEX_PAGE("app://xssj/retail/yddd", "yddd:index", 0, SelfPickOrderAct::class.java),//到店自提
    /**
     * The yddd index entry above opens SelfPickOrderAct, but this sub-route and the one below open
     * CityOrderAct, the same class PSDD_PAGE uses.
     */
    YDDD_JD_PAGE("app://xssj/retail/yddd/jd", "yddd:jd", 0, CityOrderAct::class.java),//接单
    YDDD_JJJD_PAGE("app://xssj/retail/yddd/jjjd", "yddd:jjjd", 0, CityOrderAct::class.java),//拒绝接单
    /**
     * This is the only entry whose clazz is CaptureActivity.
     */
    YDDD_SMHX_PAGE("app://xssj/retail/yddd/smhx", "yddd:smhx", 0, CaptureActivity::class.java),//扫码核销
    JRFK_INDEX_PAGE("app://xssj/retail/jrfk", "jrfk:index", 0, VisitorMonthAct::class.java),//访客
    ZJD_INDEX_PAGE("app://xssj/retail/zjd", "zjd:index", 0, ActivityInfoEditAct::class.java),//砸金蛋
    ZJD_NEXT_PAGE("app://xssj/retail/zjd/next", "zjd:next", 0, ActivityPrizeAct::class.java),//砸金蛋配置
    ZSXD_INDEX_PAGE("app://xssj/retail/zsxd", "zsxd:index", 0, MinShopShareAct::class.java),//小店分享
    FXGL_INDEX_PAGE("app://xssj/retail/fxgl", "fxgl:index", 0, DistributionHomeAct::class.java),//分销管理
    FXGL_FXSP_PAGE("app://xssj/retail/fxgl/fxsp", "fxgl:fxsp", 0, DistributionGoodsListAct::class.java),//分销商品
    FXGL_FXMX_PAGE("app://xssj/retail/fxgl/fxmx", "fxgl:fxmx", 0, SellListAct::class.java),//分销明细
    FXGL_WDFXRY_PAGE("app://xssj/retail/fxgl/wdfxry", "fxgl:wdfxry", 0, SalerListAct::class.java),//我的分销人员
    FXGL_FXRYSQLB_PAGE("app://xssj/retail/fxgl/fxrysqlb", "fxgl:fxrysqlb", 0, SalerApplyListAct::class.java),//分销人员申请列表
    SQGL_INDEX_PAGE("app://xssj/retail/sqgl", "sqgl:index", 0, CommunityMgrAct::class.java),//社群管理
    /**
     * This entry opens the same CommunityMgrAct as SQGL_INDEX_PAGE. Its uri and perm sit under
     * dtgl while the index uses sqgl, so the two share no key prefix.
     */
    DTGL_KQDT_PAGE("app://xssj/retail/dtgl/kqdt", "dtgl:kqdt", 0, CommunityMgrAct::class.java),//开启动态
    DTGL_DTSH_PAGE("app://xssj/retail/dtgl/dtsh", "dtgl:dtsh", 0, MomentAuditAct::class.java),//动态审核
    DTGL_DTHMD_PAGE("app://xssj/retail/dtgl/dthmd", "dtgl:dthmd", 0, BlackListAct::class.java),//动态黑名单
    DTGL_DTLB_PAGE("app://xssj/retail/dtgl/dtlb", "dtgl:dtlb", 0, MomentListAct::class.java),//动态列表
    JGGCJ_INDEX_PAGE("app://xssj/retail/jggcj", "jggcj:index", 0, ActivityInfoEditAct::class.java),//九宫格抽奖
    JGGCJ_NEXT_PAGE("app://xssj/retail/jggcj/next", "jggcj:next", 0, ActivityPrizeAct::class.java),//九宫格抽奖奖品设置
    WXQ_INDEX_PAGE("app://xssj/retail/wxq", "wxq:index", 0, WechatGroupListAct::class.java),//微信群
    /**
     * This is the only entry whose clazz is WebActivity.
     */
    SJZX_INDEX_PAGE("app://xssj/retail/sjzx", "sjzx:index", 0, WebActivity::class.java),//数据中心

    //商品管理模块
    SPMK_MODEL_INDEX_PAGE("app://xssj/retail/spk", "spK:index", 0, GoodsRepositoryManagerAct::class.java),//商品库
    /**
     * The entry above spells its perm "spK:index" with an upper-case K. fromPerm compares with ==,
     * which is case-sensitive, so only that exact spelling reaches it and "spk:index" falls back
     * to DEFAULT.
     */
    SPMK_INDEX_PAGE("app://xssj/retail/spmk", "spmk:index", 0, GoodsManagerAct::class.java),//商品管理
    //模板管理
    MBGL_XZMB_PAGE("app://xssj/retail/mbgl/xzmb", "mbgl:xzmb", 0, SkinMgrAct::class.java),//选择模板

    //秒杀管理
    SECKILL_INDEX_PAGE("app://xssj/retail/cx", "cx:index", 0, SeckillManagerAct::class.java),//秒杀管理
    /**
     * This entry shares SeckillManagerAct and the cx namespace with SECKILL_INDEX_PAGE. Its perm
     * "cx:tjcx" is unique, so fromPerm("cx:tjcx") returns this entry and not the index.
     */
    CX_TJCX_PAGE("app://xssj/retail/cx/tjcx", "cx:tjcx", 0, SeckillManagerAct::class.java),//创建活动

    //热销视频
    RXSP_INDEX_PAGE("app://xssj/retail/rxsp", "rxsp:index", 0, VideoListAct::class.java),//热销视频
    /**
     * This entry is grouped with the rxsp video entry but keyed under spgl in both uri and perm,
     * so it must be looked up with the spgl strings.
     */
    SPGL_TJRXSP_PAGE("app://xssj/retail/spgl/tjrxsp", "spgl:tjrxsp", 0, VideoUploadAct::class.java),//添加热销视频

    //竞拍管理
    HJ_INDEX_PAGE("app://xssj/retail/hj", "hj:index", 0, AuctionMgrAct::class.java),
    /**
     * The auction index uses the hj namespace while the five sub-routes below use hjgl, in both
     * uri and perm. Each of these six targets a different Activity.
     */
    HJGL_HJHDLB_PAGE("app://xssj/retail/hjgl/hjhdlb", "hjgl:hjhdlb", 0, AuctionListTabAct::class.java),
    HJGL_HJSPLB_PAGE("app://xssj/retail/hjgl/hjsplb", "hjgl:hjsplb", 0, AuctionGoodsListAct::class.java),
    HJGL_HJDDLB_PAGE("app://xssj/retail/hjgl/hjddlb", "hjgl:hjddlb", 0, AuctionOrderTabAct::class.java),
    HJGL_HJCWGL_PAGE("app://xssj/retail/hjgl/hjcwgl", "hjgl:hjcwgl", 0, AuctionFinanceAct::class.java),
    HJGL_HJFMGL_PAGE("app://xssj/retail/hjgl/hjfmgl", "hjgl:hjfmgl", 0, AuctionShopCoverAct::class.java),

    //核销记录
    HXJL_INDEX_PAGE("app://xssj/retail/hxjl", "hxjl:index", 0, VerifyRecordTabAct::class.java),//核销记录

    //优惠券
    YHQ_INDEX_PAGE("app://xssj/retail/yhj", "yhq:index", 0, CouponTabAct::class.java),//优惠券
    YHQ_TJYHQ_PAGE("app://xssj/retail/yhq/tjyhq", "yhq:tjyhq", 0, CouponEditAct::class.java),//新建优惠券

    //即时聊天
    SHZX_INDEX_PAGE("app://xssj/retail/shzx", "shzx:index", 0, ChatConversationAct::class.java),//消息

    //评论管理
    PLGL_INDEX_PAGE("app://xssj/retail/plgl", "plgl:index", 0, EvaluateListAct::class.java),//评论
    /**
     * The evaluation list uses plgl and this detail entry uses pjgl, so the two share no prefix in
     * either key.
     */
    PJGL_QPJ_PAGE("app://xssj/retail/pjgl/qpj", "pjgl:qpj", 0, EvaluateDetailAct::class.java),//评价详情

    //会员管理
    HYGL_INDEX_PAGE("app://xssj/retail/hygl", "hygl:index", 0, MemberManagerAct::class.java),
    /**
     * HYGL_INDEX_PAGE, this entry and HYGL_HYSH_PAGE all open MemberManagerAct, so the perm or uri
     * is the only thing that tells them apart.
     */
    HYGL_KTHY_PAGE("app://xssj/retail/hygl/kthy", "hygl:kthy", 0, MemberManagerAct::class.java),
    HYGL_HYSH_PAGE("app://xssj/retail/hygl/hysh", "hygl:hysh", 0, MemberManagerAct::class.java),
    HYGL_WDHY_PAGE("app://xssj/retail/hygl/wdhy", "hygl:wdhy", 0, MemberListAct::class.java),
    HYGL_HYSHLB_PAGE("app://xssj/retail/hygl/hyshlb", "hygl:hyshlb", 0, MemberAuditListAct::class.java),
    HYGL_HYDJGL_PAGE("app://xssj/retail/hygl/hydjgl", "hygl:hydjgl", 0, MemberRankAct::class.java),
    HYGL_HYJFHQGZ_PAGE("app://xssj/retail/hygl/hyjfhqgz", "hygl:hyjfhqgz", 0, MemberSkuListAct::class.java),
    /**
     * The uri segment is "hyspgl" while the perm is "hygl:hyhdspgl", so fromUri and fromPerm take
     * different spellings for this one route.
     */
    HYGL_HYHDSPGL_PAGE("app://xssj/retail/hygl/hyspgl", "hygl:hyhdspgl", 0, MemberActGoodsAct::class.java),

    //账号管理
    SYSTEM_USER_SUBUSER_PAGE("app://xssj/retail/zzh", "system:user:subuser", 0, SubUserManagerAct::class.java),
    SYSTEM_USER_SUBUSER_LIST_PAGE("app://xssj/retail/zzh/zzhgl", "system:user:subuser:list", 0, SubUserListAct::class.java),
    SYSTEM_USER_SUBUSER_ADD_PAGE("app://xssj/retail/zzh/xzzzh", "system:user:subuser:add", 0, SubUserEditAct::class.java),
    /**
     * The delete route opens the same SubUserEditAct as the add route above, so the entry, not the
     * class, carries whether it is an add or a delete.
     */
    SYSTEM_USER_SUBUSER_DEL_PAGE("app://xssj/retail/zzh/sczzh", "system:user:subuser:del", 0, SubUserEditAct::class.java),
    SYSTEM_USER_SUBUSER_ROLE_LIST_PAGE("app://xssj/retail/zzh/jsgl", "system:user:subuser:role:list", 0, RoleListAct::class.java),
    SYSTEM_USER_SUBUSER_ROLE_ADD_PAGE("app://xssj/retail/zzh/xzjs", "system:user:subuser:role:add", 0, RoleEditAct::class.java),
    /**
     * The role delete route opens RoleListAct, the same class as the role list entry, while role
     * add opens RoleEditAct.
     */
    SYSTEM_USER_SUBUSER_ROLE_DEL_PAGE("app://xssj/retail/zzh/scjs", "system:user:subuser:role:del", 0, RoleListAct::class.java),

    //菜单管理
    SYSTEM_APP_MENU_MGR_PAGE("app://retail/menu/mgr", "app:menu:mgr", 0, ToolCenterAct::class.java),//工具中心

    //店铺设置
    ORDER_SETTING_INDEX_PAGE("app://xssj/retail/ddsz/index", "ddsz:index", 0, OrderSettingAct::class.java),//订单设置
    /**
     * This entry and DATA_STREAM_PAGE both use the perm "ddsz:index", as ORDER_SETTING_INDEX_PAGE
     * above does. fromPerm("ddsz:index") always returns ORDER_SETTING_INDEX_PAGE, so these two
     * are reachable only through their uri.
     */
    ORDER_SETTING_PAGE("app://xssj/retail/ddsz", "ddsz:index", 0, OrderSettingAct::class.java),//订单设置

    //数据流
    DATA_STREAM_PAGE("app://xssj/retail/sjl", "ddsz:index", 0, BigDataAct::class.java),//数据流

    /**
     * This perm is unique, so fromPerm("psdd:index") always resolves here, even though the
     * target class is shared.
     */
    PSDD_PAGE("app://xssj/retail/psdd", "psdd:index", 0, CityOrderAct::class.java),//配送订单

    //小程序端自定义页面
    SHOP_ADVERSER_PAGE("app://xssj/retail/adviser/manager", "applet:adviser:manager", 0, AppletCoverAct::class.java),//店铺装修
    SHOP_ARTICLE_PAGE("app://xssj/retail/article/manager", "applet:article:manager", 0, ArticleAct::class.java),//文章管理
    /**
     * The perm "dpgg:manager" has no "applet:" prefix, unlike the two entries above it. fromPerm
     * compares whole strings, so no shared prefix is needed.
     */
    SHOP_Notice_PAGE("app://xssj/retail/dpgg/manager", "dpgg:manager", 0, NoticeListAct::class.java),//店铺公告

    //设置满返
    REBATE_MANAGER_PAGE("app://xssj/retail/tsfy", "tsfy:index", 0, RebateManagerAct::class.java),//设置满返

    //默认打开的连接
    DEFAULT("app://xssj/retail/default", "system:app:default", 0, Activity::class.java),
    /**
     * Both lookups walk the entries in this order. Reordering entries that share a perm changes
     * which one fromPerm returns.
     */
    ;


    /**
     * Holds the two lookups and the goods-share constant. Both lookups only read the enum entries
     * and keep no state of their own, so their results do not depend on call order.
     */
    companion object {
        /**
         * This must equal SPFX_INDEX_PAGE.uriBasePath, so that fromUri(getGoodsShareUri())
         * resolves to that entry. The two strings are not tied together in code, so change them
         * together.
         */
        private val GOODS_SHARE_URI = "app://xssj/retail/spfx";

        /**
         *  根据perm查询PageRoute,
         *
         *  @param perm 权限码
         */
        fun fromPerm(perm: String): PageRoute {
            // values() builds a new array of all entries in declaration order on every call, and
            // the scan stops at the first equal perm, so each lookup is a linear pass over the
            // table.
            values().forEach {
                // This is plain string equality with no trimming, case folding or prefix matching.
                // "cx:index " with a trailing space, or "cx" alone, does not match
                // SECKILL_INDEX_PAGE.
                if (it.perm == perm) {
                    // forEach is inline, so this return leaves fromPerm itself, not just the
                    // lambda, and later entries are never examined.
                    return it
                }
            }
            // Reached for any perm that no entry carries. Callers get DEFAULT, whose clazz is the
            // Activity base class, rather than null.
            return DEFAULT
        }

        /**
         *  根据uri查询PageRoute, 可带参数
         *
         *  @param uri 路由
         */
        fun fromUri(uri: String): PageRoute {
            var url = uri;
            if(uri.contains("?")){
                url = uri.substringBefore("?");
            }
            values().forEach {
                // The match covers the whole path, so a trailing slash, a difference in case or an
                // extra segment makes it miss. As in fromPerm, the first equal uriBasePath in
                // declaration order wins and its inline return exits fromUri.
                if (url == it.uriBasePath) {
                    return it
                }
            }
            // Like fromPerm, an unmatched uri returns DEFAULT, never null.
            return DEFAULT
        }

        /**
         * Returns the goods-share base path without any query part. Parameters appended after "?"
         * are ignored by fromUri.
         */
        fun getGoodsShareUri(): String {
            return GOODS_SHARE_URI
        }
    }


}
