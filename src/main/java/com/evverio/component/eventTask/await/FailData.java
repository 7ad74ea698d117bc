/*
 * Describes a failure with a message, a useComm flag that starts true and a map of extra values of
 * any type. Instances come only from create, and each setter returns this so calls can be chained.
 */
package com.evverio.component.eventTask.await;

import java.util.HashMap;

public class FailData {

    private boolean useComm = true;
    private String message;
    private HashMap<String,Object> map = new HashMap<>();

    private FailData(){}

    public static FailData create(String message){
        FailData failData = new FailData();
        failData.message = message;
        return failData;
    }

    public FailData setMessage(String message) {
        this.message = message;
        return this;
    }

    public FailData setUseComm(boolean useComm) {
        this.useComm = useComm;
        return this;
    }

    public boolean isUseComm() {
        return useComm;
    }

    public <T> FailData put(String key,T value){
        map.put(key,value);
        return this;
    }

    public String getMessage(){
        return message;
    }

    /**
     * The caller picks T and the cast is unchecked, so a wrong type fails at the caller's
     * assignment, not here; a missing key yields null.
     */
    public <T> T getMap(String key){
        return (T) map.get(key);
    }
}
