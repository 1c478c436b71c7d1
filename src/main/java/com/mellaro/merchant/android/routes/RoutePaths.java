/*
 * Route path strings for the router, grouped into nested classes by module prefix: /xsls, /xsfw,
 * /xscy, /xsfx, /xsgh and /common. Each path is its module's prefix followed by a page name; for
 * example, XsfwRoutes.verifyPath is "/xsfw/verify". The top-level loginPath is "/xsls/guideHome",
 * which differs from XslsRoutes.loginPath, "/xsls/login". Two mutable static fields hold the
 * current switch-login and main paths. They start at switchLoginPath and "/xsls/main", so any
 * reader sees whatever value was last assigned.
 */
package com.mellaro.merchant.android.routes;

/**
 * <p>描述：路由</p>
 *
 */
public class RoutePaths {


    /**
     * The prefixes are private, so callers get full paths only through the constants built from
     * them.
     */
    private static final String xslsPrefix = "/xsls";
    private static final String xsfwPrefix = "/xsfw";
    private static final String xscyPrefix = "/xscy";
    private static final String xsfxPrefix = "/xsfx";
    private static final String xsghPrefix = "/xsgh";
    private static final String commonPrefix = "/common";


    /**
     * 手机端切换登录界面
     */
    public static final String switchLoginPath = "/app/switchLogin";

    /**
     * Where the start sends a visitor with no account: the guide home (its login button goes on to
     * the login choice).
     */
    public static final String loginPath = xslsPrefix + "/guideHome";

    /**
     * Not final, so any assignment anywhere in the app changes where later readers navigate.
     */
    public static String currentSwitchLoginPath = switchLoginPath;
    /**
     * Starts as "/xsls/main"; reassigning it does not change XslsRoutes.mainPath itself.
     */
    public static String currentMainPath = XslsRoutes.mainPath;


    public static class XslsRoutes {

        /**
         * Each path here is a constant expression built from constant strings, so it can be used
         * in annotations and switch labels.
         */
        public static final String mainPath = xslsPrefix + "/main";
        public static final String loginPath = xslsPrefix + "/login";
        /**
         * CaptureActivity opens this path with "code" and "jump" extras for accounts whose
         * business is not 2.
         */
        public static final String verifyPath = xslsPrefix + "/verify";
        public static final String shopPerfectPath = xslsPrefix + "/shopPerfect";
        public static final String goodsSelectPath = xslsPrefix + "/goodsSelect";
        public static final String momentListPath = xslsPrefix + "/momentList";
        public static final String orderOutTabPath = xslsPrefix + "/orderOutTab";
        public static final String orderSelfTabPath = xslsPrefix + "/orderSelfTab";
        public static final String agentSellPath = xslsPrefix + "/agentSell";
        public static final String managerInfoPath = xslsPrefix + "/managerInfo";
        public static final String cashRecordPath = xslsPrefix + "/cashRecord";
        public static final String expressDetailPath = xslsPrefix + "/expressDetail";
        public static final String yxhomePath = xslsPrefix + "/yxhome";
        public static final String logiCompanySelectPath = xslsPrefix + "/logiCompanySelect";
        public static final String posterSharePath = xslsPrefix + "/PosterShare";


    }

    public static class XsfwRoutes {

        public static final String mainPath = xsfwPrefix + "/main";
        public static final String loginPath = xsfwPrefix + "/login";
        /**
         * CaptureActivity opens this path with a Bundle holding "result" for accounts whose
         * business is 2.
         */
        public static final String verifyPath = xsfwPrefix + "/verify";
        public static final String momentListPath = xsfwPrefix + "/momentList";
        public static final String orderOutTabPath = xsfwPrefix + "/orderOutTab";
        public static final String mertHomePath = xsfwPrefix + "/mertHome";
        public static final String agentSellPath = xsfwPrefix + "/agentSell";
        public static final String managerInfoPath = xsfwPrefix + "/managerInfo";
        public static final String cashRecordPath = xsfwPrefix + "/cashRecord";
        public static final String settlePath = xsfwPrefix + "/settle";
        public static final String roomStatePath = xsfwPrefix + "/roomState";
    }

    /**
     * This module and the next two define only a login path and a main path.
     */
    public static class XscyRoutes {

        public static final String loginPath = xscyPrefix + "/login";
        public static final String mainPath = xscyPrefix + "/main";
    }

    public static class XsfxRoutes {

        public static final String loginPath = xsfxPrefix + "/login";
        public static final String mainPath = xsfxPrefix + "/main";
    }

    public static class XsghRoutes {

        public static final String loginPath = xsghPrefix + "/login";
        public static final String mainPath = xsghPrefix + "/main";
    }

    /**
     * Paths under /common, not tied to any one business module.
     */
    public static class CommonRoutes {

        public static final String videoIntroducePath = commonPrefix + "/videoIntroduce";
        public static final String webPath = commonPrefix + "/web";

    }


}
