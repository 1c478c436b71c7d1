/*
 * Groups the three MVP roles of the audit list: AuditListModel implements the presenter contract
 * and AuditListFrag the view contract, both typed to a PageBean of MerchantAudit.
 */
package com.mellaro.merchant.android.retail.shop.edit.audit;

import com.elmetec.live.common.fragment.ListContracts;
import com.elmetec.live.common.fragment.MvpContracts;
import com.mellaro.merchant.android.bean.PageBean;
import com.mellaro.merchant.android.retail.bean.shop.MerchantAudit;

public class AuditListContract {

    public interface AuditListActionContract extends MvpContracts.DataLoader {
    }

    public interface AuditListModelContract extends ListContracts.ListPresenter<AuditListViewContract, PageBean<MerchantAudit>> {
    }

    public interface AuditListViewContract extends ListContracts.ListContractView<PageBean<MerchantAudit>> {
    }
}
