package com.fenreto.opa.huawei.agent.common;

/**
 * The push SDK's Huawei agent: the one manager of the connection to Huawei's services.
 * app.core.ApiUrls touches INST to learn whether the Huawei agent is in the app.
 */
public enum ApiClientMgr {
    INST
}
