/*
 * In-memory string map whose set either stores a new key or, for an existing key, appends to or
 * replaces its value according to a method code.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class KeyValueStore2{
    private Map<String,String> map=new HashMap<>();

    public KeyValueStore2(){

    }

    public String get(String key){
        return map.get(key);
    }

    // method 1 appends to an existing value, method 2 replaces it
    public boolean set(String key,String value,int method){
        // New keys are stored whatever the method; an unknown code only matters for an existing
        // key, returning false and leaving the value unchanged.
        if(map.containsKey(key)){
            switch (method) {
                case 1:
                    map.put(key, map.get(key) + value);
                    return true;
                case 2:
                    map.put(key, value);
                    return true;
                default:
                    return false;
            }
        } else {
            map.put(key, value);
            return true;
        }
    }

    public void reset(){
        map.clear();
    }
}
