/*
 * Declares the ARouter provider that callers look up by its route to join a connection; the
 * registered implementation supplies the behaviour.
 */
package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Provider "/reporter_connect/service/ReporterConnectService": joins a reporter connection. */
public interface ReporterConnectService extends IProvider {
    void joinConnection(Context context, String myConnectionId, String resourceConnectionId, String phone,
                        String connectionTitle, boolean isAutoJoin);
}
