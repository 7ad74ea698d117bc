package com.galvitec.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.galvitec.oss.await.Await;

/**
 * Turns the OSS SDK's client or service error into one failure message for an Await.
 */
public class AwaitExceptionManager {

    public static void resolvePromiseException(ClientException clientException, ServiceException serviceException, Await await) {
        if (clientException != null) {
            await.fail("ClientException:" + clientException.getMessage());
        } else if (serviceException != null) {
            await.fail("ServiceException:" + serviceException.getErrorCode() + " " + serviceException.getRawMessage());
        } else {
            await.fail("UnknownException");
        }
    }
}
