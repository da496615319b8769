/*
 * Writes a named field on an object by reflection, finding it on the object's class or the nearest
 * superclass that declares it, and lifts access checks when the field or its declaring class is
 * not public.
 */
package com.elvitor.yujia.Common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class ReflectUtils
{

    public ReflectUtils()
    {
    }

    private static Field findField(Class class1, String s)
    {
        // Stops at Object without searching it and returns null when no class below it declares
        // the name; a subclass field hides a superclass field of the same name.
        while(class1 != Object.class)
        {
            try
            {
                return class1.getDeclaredField(s);
            }
            catch(NoSuchFieldException nosuchfieldexception)
            {
                class1 = class1.getSuperclass();
            }
        }
        return null;
    }

    public static void setFieldValue(Object obj, String s, Object obj1)
    {
        Object obj2 = obj.getClass();
        Field field = findField(((Class) (obj2)), s);
        if(field == null)
            throw new IllegalArgumentException((new StringBuilder("Could not find field [")).append(s).append("] on target [").append(obj).append("]").toString());
        if(!Modifier.isPublic(field.getModifiers()) || !Modifier.isPublic(field.getDeclaringClass().getModifiers()))
            field.setAccessible(true);
        try
        {
            field.set(obj, obj1);
        }
        catch(IllegalAccessException illegalaccessexception) { }
    }
}
