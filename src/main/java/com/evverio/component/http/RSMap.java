/*
 * Ordered string-keyed map built from JSON through Gsoner that also serves as an item in a
 * multi-type, expandable list adapter. Build wraps a map and reads values by key, converting types
 * and falling back to defaults. Keys may be dotted paths that walk nested maps through getKey.
 * getList and getMap copy nested maps into new RSMaps, and getList gives each child its parent's
 * itemType plus one. The Build is cached per map, and its Condition callbacks receive that Build
 * to work out visibility or colors.
 */
package com.evverio.component.http;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RSMap  extends LinkedHashMap<String,Object> implements MultiItemEntity, IExpandable<RSMap> {
    private Build build;
    private boolean expanded;

    public static final int ITEM_TYPE = 500;
    /**
     * Starts at ITEM_TYPE (500); maps taken from getList get 501, their own lists 502, one step
     * for each nesting level.
     */
    private int itemType = ITEM_TYPE;
    public List<RSMap> children = new ArrayList<>();
    public int level = 1;



    public interface Condition<T>{
        T option(Build with);
    }

    /**
     * A null object gives an empty map; otherwise its JSON text is parsed again through the string
     * overload.
     */
    public static RSMap create(JSONObject jsonObject){
        if (jsonObject == null){
            return new RSMap();
        }else{
            return create(jsonObject.toString());
        }
    }

    public static RSMap create(String json){
        if (TextUtils.isEmpty(json)){
            return new RSMap();
        }else{
            // Untyped JSON numbers come back as Double under Gson's default number handling, which
            // is why the numeric getters look for Double.
            return Gsoner.create().fromJson(json,RSMap.class);
        }
    }

    public Build with(){
        // Created on first use and then reused; it reads this map's current entries on every call.
        if (build == null) build = new Build(this);
        return build;
    }
    public RSMap() {
        super();
    }

    /**
     *
     * @param initialCapacity 预先定义大小
     */
    public RSMap(int initialCapacity) {
        super(initialCapacity);
    }

    public RSMap(Map<? extends String, ?> m) {
        super(m);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded =expanded;
    }

    @Override
    public List<RSMap> getSubItems() {
        // children is public and can be set to null, so it is recreated on demand.
        if(children == null){
            children = new ArrayList<>();
        }
        return children;
    }
    @Override
    public int getLevel() {
        return level;
    }

    public static class  Build{
        private Map<String,Object> target;

        public Build(Map<String, Object> target) {
            this.target = target;
        }


        public Build setText(TextView textView , String key){
            textView.setText(getString(key));
            return this;
        }

        public Build setVisible(View view, Condition<Boolean> condition){
            // setVisible hides with INVISIBLE, which keeps the view's space, while setGone uses
            // GONE; the condition is called with this Build.
            view.setVisibility(condition.option(this)?View.VISIBLE:View.INVISIBLE);
            return this;
        }

        public Build setGone(View view, Condition<Boolean> condition){
            view.setVisibility(condition.option(this)?View.VISIBLE:View.GONE);
            return this;
        }

        public Build setTextColor(TextView view, Condition<Integer> condition){
            view.setTextColor(condition.option(this));
            return this;
        }


        public boolean getBoolean(String name ){
            return getBoolean(name,false);
        }
        public long getLong(String name){
            return getLong(name,0L);
        }

        public List<RSMap> getList(String key){
            Object value =getObject(key);
            List<RSMap> list= new ArrayList<>();
            // A missing or non-list value gives an empty, mutable list.
            if (!(value instanceof List)) return list;
            else {
                List<?> needs = (List<?>) value;
                for (Object need:needs){
                    // The first element that isn't a map ends the scan: [{a}, 5, {b}] returns only
                    // the map for {a}.
                    if (need instanceof Map) {
                        RSMap s= new RSMap((Map<? extends String, ?>) need);
                        if (target instanceof RSMap){
                            // Only when the wrapped map is an RSMap does the child's type rise,
                            // for example from 500 to 501.
                            s.itemType= ((RSMap)target).itemType+1;
                        }
                        list.add(s);
                    }else{
                        return list;
                    }
                }
                return list;
            }
        }
        public RSMap getMap(String key){
            Object value =getObject(key);
            if (value instanceof Map) {
                // Returns a shallow copy; a missing or non-map value gives an empty RSMap rather
                // than null.
                return new RSMap((Map<? extends String, ?>) value);
            }
            return new RSMap(0);
        }


        public double getDouble(String name){
            return getDouble(name,0);
        }
        public String getString(String name){
            return getString(name,"");
        }

        public int getInt(String name){
            return getInt(name,0);
        }


        /**
         * Only a Long, a Double (cut toward zero) or an all-digit string is read: "42" gives 42,
         * "-42" gives def; too many digits throws NumberFormatException.
         */
        public long getLong(String name, long def) {
            Object value =getObject(name);
            if (value==null)return def;
            if (value instanceof Long) return (long) value;
            if (value instanceof Double) return ((Double) value).longValue();
            String conTarget = value.toString();
            if (!TextUtils.isEmpty(conTarget) && TextUtils.isDigitsOnly(conTarget)) return Long.parseLong(conTarget);
            return def;
        }

        public boolean getBoolean(String name, boolean def) {
            Object value =getObject(name);
            if (value==null)return def;
            if (value instanceof Boolean) return (boolean) value;
            // Only the exact lowercase strings "true" and "false" convert; "TRUE" or "1" gives
            // def.
            String conTarget = value.toString();
            if (conTarget.equals("true")) return true;
            else if (conTarget.equals("false"))return false;
            return def;
        }

        public double getDouble(String name, double def) {
            Object value =getObject(name);
            if (value==null)return def;
            // Only a real Double is returned; a numeric string such as "1.5" or a Long gives def.
            if (value instanceof Double) return (double) value;
            return def;
        }

        public String getString(String name, String def) {
            Object value =getObject(name);
            // An empty string counts as missing, so def comes back for "" as well as for null.
            if (value==null|| TextUtils.isEmpty(value.toString()))return def;
            return value.toString();
        }

        public int getInt(String name, int def) {
            Object value =getObject(name);
            if (value==null)return def;
            // A Double is cut toward zero (2.9 gives 2). Other values go through toString and the
            // digit check: 7 gives 7, -7 gives def, and a digit string beyond int range throws
            // NumberFormatException.
            if (value instanceof Double) return  ((Double)value).intValue();
            String conTarget = value.toString();
            if (!TextUtils.isEmpty(conTarget) && TextUtils.isDigitsOnly(conTarget)) return Integer.parseInt(conTarget);
            return def;
        }
        private Object getObject(String name){
            // Example: "user.address.city" goes into the nested maps under user and then address,
            // and reads city from the last one. A key that itself contains a dot can't be reached.
            String[] names = name.split("\\.");
            Map<String,Object> stringObjectMap = target;

            int len = names.length - 1;
            for (int j = 0; j < names.length;j++) {
                String needName = names[j];
                if (j == len) {
                    return stringObjectMap.get(needName);
                }else{
                    stringObjectMap = getKey(stringObjectMap,needName);
                    // A missing or non-map step in the path stops the walk with null.
                    if (stringObjectMap == null)  return null;
                }
            }
            // Reached only when split yields no parts, as for a name made only of dots, such as
            // ".".
            return null;
        }
    }

    public void setChildren(List<RSMap> children) {
        this.children = children;
    }
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * 下一级数据
     */
    private static Map<String, Object> getKey(Map<String, Object> s, String end) {
        // Gives the nested map under that key, or null when the key is absent or its value is not
        // a map.
        Object value = s.get(end);
        if (value instanceof Map) return (Map<String, Object>) value;
        return null;
    }
}
