/*
 * Defines string codes that name menu nodes, and two enums that pair entries with an id, a sort
 * value, an icon resource, a code and a title. Many codes read as underscore paths. For example,
 * 1_5_1_1 (password) falls under 1_5_1, under the account code 1_5 and the root 1. Other codes are
 * short letter strings. SettingMenu keeps each title as a string resource id. MineMenu resolves
 * its titles to text when the enum class is initialized.
 */
package com.mellaro.merchant.android.retail.confirm;

import com.elmetec.live.common.BaseApplication;
import com.mellaro.merchant.android.retail.R;

public class MenuConfig {

	/**
	 * The 1_5_n codes below extend accountMenuCode (1_5), declared further down, by one level.
	 */
	public static final String settingRootCode = "1_5_1";
	public static final String settingSubCode2 = "1_5_2";
	public static final String settingSubCode3 = "1_5_3";
	public static final String settingSubCode4 = "1_5_4";
	public static final String certificationCode = "1_5_5";//商戶認證
	public static final String performanceCode = "sjzy";
	public static final String settingSubCode7 = "1_5_7";
	public static final String settingSubCode8 = "1_5_8";
	public static final String financeCode = "fxgl";
	public static final String feedbackCode = "1_5_10";

	public static final String settingSubCode11 = "1_5_11";
	public static final String miniProgramCode = "1_5_12";
	public static final String shopInfoCode = "1_5_13";

	public static final String featureCode = "feature";

	/** 账户 --- 设置 --- 二、三级节点 */

	// 密码设置
	public static final String passwordMenuCode = "1_5_1_1";
	// 用户协议
	public static final String userAgreeMenuCode = "1_5_1_2";
	// 隐私协议
	public static final String secretAgreeMenuCode = "1_5_1_3";
	// 关于
	public static final String aboutMenuCode = "1_5_1_4";
	// 退出
	public static final String logoutMenuCode = "1_5_1_5";
	// 检查更新
	public static final String updateMenuCode = "1_5_1_6";
	// 清除缓存
	public static final String clearMenuCode = "1_5_1_18";
	// 服务合同
	public static final String leaseAgreeMenuCode = "1_5_1_19";

	/**
	 * These 1_5_1_n settings codes sit one level below settingSubCode7 and settingSubCode8 (1_5_7
	 * and 1_5_8). The x keeps the names apart.
	 */
	public static final String settingSubCode7x = "1_5_1_7";

	public static final String settingSubCode8x = "1_5_1_8";

	public static final String settingSubCode9 = "1_5_1_9";
	/**
	 * This is the root of the underscore codes. Home 1_1, member 1_2, order 1_3, mine 1_4 and
	 * account 1_5 each add one segment to it.
	 */
	public static final String rootMenuCode = "1";
	public static final String settingSubCode10 = "1_5_1_10";
	public static final String homeMenuCode = "1_1";
	public static final String settingSubCode12 = "1_5_1_12";
	public static final String memberMenuCode = "1_2";
	public static final String settingSubCode13 = "1_5_1_13";
	//订单
	public static final String orderMenuCode = "1_3";
	public static final String settingSubCode14 = "1_5_1_14";

	//我的
	public static final String mineMenuCode = "1_4";
	public static final String settingSubCode15 = "1_5_1_15";
//账户菜单
	public static final String accountMenuCode = "1_5";
	public static final String settingSubCode16 = "1_5_1_16";

	/**
	 * This code and homeSubMenuCode7 extend homeMenuCode (1_1) by one segment.
	 */
	public static final String homeSubMenuCode = "1_1_1";
	//财务管理
	public static final String financeManageCode = "cwgl";

	// 我的活动
	public static final String myActivityCode = "wdhd";

	//订单管理
	public static final String orderManageCode = "ddgl";

	//社区动态管理
	public static final String communityDynamicCode = "sqdt";

	public static final String systemCode = "sys";

	public static final String homeSubMenuCode7 = "1_1_7";
	//积分营销
	public static final String pointsCode = "jfly";
	//会员中心
	public static final String memberCenterCode = "hyzx";
	//优惠券
	public static final String couponCode = "yhq";
	//H5店铺
	public static final String h5ShopCode = "h5dp";
	//H5装修
	public static final String h5DecorateCode = "h_yfmb";

	//小程序服务
	public static final String miniProgramServiceCode = "xcx";

	//店铺服务
	public static final String shopServiceCode = "dpfw";
	//账户管理
	public static final String accountManageCode = "zhgl";
	/**
	 * These five codes share the 1_1_4 prefix, which extends homeMenuCode (1_1).
	 */
	public static final String mineSubMenuCode1 = "1_1_4_1";
	public static final String mineSubMenuCode2 = "1_1_4_2";
	public static final String mineSubMenuCode3 = "1_1_4_3";
	public static final String mineSubMenuCode4 = "1_1_4_4";
	public static final String mineSubMenuCode5 = "1_1_4_5";



	public static final String passwordLockCode = "pjgl";

	/**
	 * Settings entries whose titles stay as string resource ids, resolved by whatever displays
	 * them. Declaration order differs from id order: update (id 6) comes before logout (id 5), so
	 * ordinal() and id disagree for those two. Every entry has sort 0.
	 */
	public enum SettingMenu {
		// 密码设置
		pwd(1, 0, R.mipmap.ic_mine_movement, passwordMenuCode, R.string.retail_setting_menu_pwd),
		// 用户协议
		userAgree(2, 0, R.mipmap.ic_mine_shop, userAgreeMenuCode, R.string.retail_setting_menu_user_agree),
		// 隐私协议
		secretAgree(3, 0, R.mipmap.ic_mine_account, secretAgreeMenuCode, R.string.retail_setting_menu_secret_agree),
		// 关于
		about(4, 0, R.mipmap.ic_mine_about, aboutMenuCode, R.string.retail_setting_menu_about),

		// 检查更新
		update(6, 0, R.mipmap.ic_mine_update, updateMenuCode, R.string.retail_setting_menu_update),
		// 退出
		logout(5, 0, R.mipmap.ic_mine_movement, logoutMenuCode, R.string.retail_setting_menu_logout);

		/**
		 * The fields are public and not final, so a write changes the shared enum constant for
		 * every reader in the process.
		 */
		public int   id;
		public int   sort;
		public int   icon;
		public String uri;
		public int    title;

		SettingMenu(int id, int sort, int icon, String uri, int title) {
			this.id = id;
			this.sort = sort;
			this.icon = icon;
			this.uri = uri;
			this.title = title;
		}
	}

	/**
	 * Every constant calls BaseApplication.context.getString while the enum class initializes, so
	 * that context must be set before MineMenu is first touched. Titles keep the language active
	 * at that moment. Ids repeat: minProgram and getShopInfo both use 20, and update and clear
	 * both use 14, so id alone cannot tell those pairs apart. Entries from pwd on come after the
	 * separator comment, and all have sort 0.
	 */
	public enum MineMenu {
		// 店铺
		shop(2, 0, R.mipmap.ic_mine_shop, settingSubCode4, BaseApplication.context.getString(R.string.retail_mine_menu_shop)),
		// 认证
		cer(6, 0, R.mipmap.ic_mine_cer, certificationCode, BaseApplication.context.getString(R.string.retail_mine_menu_cer)),
		// 小程序
		minProgram(20, 0, R.mipmap.ic_mine_applet, miniProgramCode, BaseApplication.context.getString(R.string.retail_mine_menu_min_program)),
		// 商户信息
		getShopInfo(20, 0, R.mipmap.ic_mine_merchant_info, shopInfoCode, BaseApplication.context.getString(R.string.retail_mine_menu_shop_info)),
		// 子账号
		subUser(8, 0, R.mipmap.ic_mine_account, settingSubCode7, BaseApplication.context.getString(R.string.retail_mine_menu_sub_user)),
		// 用户反馈
		feedback(15, 0, R.mipmap.ic_mine_feedback, feedbackCode, BaseApplication.context.getString(R.string.retail_mine_menu_feedback)),

		// ---------------------- 分割线 --------------------------
		// 密码设置
		pwd(9, 0, R.mipmap.ic_mine_pwd, passwordMenuCode, BaseApplication.context.getString(R.string.retail_setting_menu_pwd)),
		// 用户协议
		userAgree(10, 0, R.mipmap.ic_mine_user_agreement, userAgreeMenuCode, BaseApplication.context.getString(R.string.retail_setting_menu_user_agree)),
		// 隐私协议
		secretAgree(11, 0, R.mipmap.ic_mine_secret_agreement, secretAgreeMenuCode, BaseApplication.context.getString(R.string.retail_setting_menu_secret_agree)),
		// 服务合同
		leaseAgree(17, 0, R.mipmap.ic_mine_user_agreement, leaseAgreeMenuCode, BaseApplication.context.getString(R.string.retail_setting_menu_user_lease)),
		// 关于
		about(12, 0, R.mipmap.ic_mine_about, aboutMenuCode, BaseApplication.context.getString(R.string.retail_setting_menu_about)),
		// 检查更新
		update(14, 0, R.mipmap.ic_mine_update, updateMenuCode, BaseApplication.context.getString(R.string.retail_setting_menu_update)),
		// 清除缓存
		clear(14, 0, R.mipmap.ic_user_clear, clearMenuCode, BaseApplication.context.getString(R.string.retail_setting_menu_clear)),
		// 退出
		logout(16, 0, R.mipmap.ic_mine_logout, logoutMenuCode, BaseApplication.context.getString(R.string.retail_setting_menu_logout));

		public int   id;
		public int   sort;
		public int   icon;
		public String uri;
		/**
		 * Holds already-resolved text, unlike SettingMenu.title, which holds a resource id.
		 */
		public String title;

		MineMenu(int id, int sort, int icon, String uri, String title) {
			this.id = id;
			this.sort = sort;
			this.icon = icon;
			this.uri = uri;
			this.title = title;
		}
	}

}
