/*
 * Carries one page of points entries and a flag telling whether this page is the last, both
 * exposed through read-only getters.
 */
package com.dravator.basic.dao.model.response.user;

import com.dravator.basic.common.base.CommonResponse;

import java.util.List;

/** A page of the points account's entries. */
public class AccountDetailListResponse extends CommonResponse {
    private List<AccountDetailBean> list;
    private boolean isLastPage;

    public List<AccountDetailBean> getList() {
        return list;
    }

    public boolean isLastPage() {
        return isLastPage;
    }
}
