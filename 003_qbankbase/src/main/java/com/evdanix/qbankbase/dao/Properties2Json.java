/*
 * Prints a greenDAO DAO's column metadata as JSON to standard output. printJson finds the DAO's
 * generated nested Properties class by reflection, collects its public static Property fields and
 * serialises them with a Gson instance that uses the nested type adapter. The adapter writes each
 * Property as a flat object of ordinal, type name, name, primary-key flag and column name, and
 * reads that same shape back into a new Property.
 */
package com.evdanix.qbankbase.dao;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class Properties2Json {
    public static void main(String[] args) {
        try {
            File directory = new File("");
            directory.getCanonicalPath();
            new File("directory");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void printJson(Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // The $ forms a nested class's binary name, so UsersDao gives UsersDao$Properties; a
            // DAO without such a class ends in ClassNotFoundException, which is rethrown below.
            Class clss = Class.forName(daoClass.getName() + "$Properties");
            Field[] fields = clss.getDeclaredFields();
            List<Property> propertyList = new ArrayList<>();
            for (Field field : fields) {
                int modifiers = field.getModifiers();
                // public static fields only
                if ((modifiers & 9) == 9) {
                    // A null receiver works here only because the field is static.
                    Object obj = field.get(null);
                    if (obj instanceof Property) {
                        propertyList.add((Property) obj);
                    }
                }
            }
            Gson gson = new GsonBuilder().registerTypeAdapter(Property.class, new PropertyTypeAdapter()).create();
            System.out.println(daoClass.getName());
            System.out.println(gson.toJson(propertyList));
        } catch (Throwable throwable) {
            // Checked reflection exceptions leave unwrapped, and printJson still declares no
            // throws clause.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked at run time, so the original throwable is thrown as it
        // is; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    public static class PropertyTypeAdapter extends TypeAdapter<Property> {
        @Override
        public void write(JsonWriter out, Property property) throws IOException {
            out.beginObject();
            out.name("ordinal").value(property.ordinal);
            // getName gives a primitive's keyword such as long, or a class's binary name, and
            // loadType turns either back into a Class.
            out.name("type").value(property.type.getName());
            out.name("name").value(property.name);
            out.name("primaryKey").value(property.primaryKey);
            out.name("columnName").value(property.columnName);
            out.endObject();
        }

        @Override
        public Property read(JsonReader in) throws IOException {
            String columnName = null;
            in.beginObject();
            String name = null;
            boolean primaryKey = false;
            Class<?> type = null;
            int ordinal = 0;
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "ordinal":
                        ordinal = in.nextInt();
                        break;
                    case "type":
                        try {
                            // A type name that cannot be loaded is printed and leaves type null in
                            // the returned Property.
                            type = loadType(in.nextString());
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "name":
                        name = in.nextString();
                        break;
                    case "primaryKey":
                        primaryKey = in.nextBoolean();
                        break;
                    case "columnName":
                        columnName = in.nextString();
                        break;
                    default:
                        break;
                }
            }
            in.endObject();
            // Keys missing from the object keep the defaults set above: ordinal 0, name and
            // columnName null, primaryKey false.
            return new Property(ordinal, type, name, primaryKey, columnName);
        }

        private static Class<?> loadType(String typeName) throws ClassNotFoundException {
            // Class.forName cannot resolve keywords such as int, so primitives are matched first:
            // long returns long.class, while java.lang.Long goes on to forName.
            Class<?>[] primitives = {boolean.class, byte.class, char.class, short.class, int.class, long.class, float.class, double.class, void.class};
            for (Class<?> p : primitives) {
                if (p.getName().equals(typeName)) {
                    return p;
                }
            }
            return Class.forName(typeName);
        }
    }
}
