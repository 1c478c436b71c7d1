/*
 * Declares the list view, list presenter and data-loader interfaces for the template list. It
 * binds the ListContracts generics to PageBean<BaseBean> as the page type.
 */
package com.mellaro.merchant.android.template.list;

import com.elmetec.live.common.fragment.ListContracts;
import com.elmetec.live.common.fragment.MvpContracts;
import com.mellaro.merchant.android.bean.BaseBean;
import com.mellaro.merchant.android.bean.PageBean;

public class TempListContract {

    public interface ListView extends ListContracts.ListContractView<PageBean<BaseBean>> {

    }

    public interface ListPresenter extends ListContracts.ListPresenter<ListView, PageBean<BaseBean>> {

    }

    public interface ModelContract extends MvpContracts.DataLoader {

    }
}
