package com.evverio.component.lifecycle;

import android.app.Activity;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 1.不在Activity或Fragment下对于通信，或者保存数据，或者一些瞬时值,销毁
 */
public class RSLifeCycleStorage {

    /**
     * 或者一些需要多个activity共享的值
     */
    private LinkedHashMap<String, Object> rsMap = new LinkedHashMap<>();
    /**
     * Keyed by activity instance. The first store for an instance registers its cleanup listener,
     * and destroying that instance removes the tags it stored.
     */
    private HashMap<Activity, Set<String>> classSet=new HashMap<>();

    /**
     * 保存数据且限制和activity一起销毁
     *
     * @param obj
     * @param tag
     * @param t
     */
    public void putStorage(Activity obj, String tag, Object t) {
        Set<String> strings = classSet.get(obj);
        if(strings==null){
            strings=new HashSet<>(2);
            classSet.put(obj,strings);
            LifeCycleManager.getInstance().register(new SimpleActivityLifecycle(obj){
                @Override
                public void onActivityDestroyed(Activity activity) {
                    // The listener receives every activity's destruction; only the bound instance
                    // triggers cleanup.
                    if(obj == activity){
                        Set<String> strings = classSet.get(obj);
                        if(strings!=null){
                            for (String s : strings) {
                                Logger.i("RSLifeCycleStorage--->移除数据："+s);
                                rsMap.remove(s);
                            }
                        }
                        classSet.remove(activity);
                    }
                    // Calls super to unregister this one-shot listener.
                    super.onActivityDestroyed(activity);
                }
            });

        }
        Logger.i("RSLifeCycleStorage--->保存数据："+tag);
        strings.add(tag);
        // Tags share one global map, so the same tag from another activity overwrites the value.
        rsMap.put(tag, t);
    }
    /**
     * 获取和activity一起销毁的数据
     *
     * @param tag
     * @param <T>
     * @return
     */
    public <T> T getStorage(String tag) {
        // The cast is unchecked, so a wrong T fails at the caller's assignment. A tag that is
        // missing or already cleared returns null.
        return (T) rsMap.get(tag);
    }
}
