/*
 * Declares static native entry points whose bodies come from a native library through JNI; the
 * Java side holds no logic or state. Callers pick an entry point by argument types and result
 * type. Each suffixed name shares its parameter list with an overload of i, because Java cannot
 * overload on return type alone. Each method takes an int as its first parameter. Calling one
 * before its native implementation is loaded and bound throws UnsatisfiedLinkError.
 */
package com.fenvivan.fenvivan;

// Các hàm được cài đặt trong thư viện native
public class LibPlayerApplication {
    /**
     * Native methods bind by package, class and method name plus, for overloads, the JNI parameter
     * signature. Renaming, moving the class or changing any parameter type breaks the binding at
     * call time, unless the library registers the methods with RegisterNatives.
     */
    public static native int i(int id);

    /**
     * Primitive arguments passed to an Object parameter are autoboxed. For example, an int 5
     * arrives on the native side as an Integer object, not a jint.
     */
    public static native int i(int id, Object arg1);

    /**
     * Overloads are chosen by static argument type. i(7, obj, 2f) binds to this float variant,
     * while i(7, obj, 2) binds to the int variant below; both return int.
     */
    public static native int i(int id, Object arg1, float arg2);

    public static native int i(int id, Object arg1, int arg2);

    public static native int i(int id, Object arg1, int arg2, Object arg3);

    public static native int i(int id, Object arg1, Object arg2);

    public static native int i(int id, Object arg1, Object arg2, int arg3);

    /**
     * Suffixed because i(int) already exists with an int result. i_5, i_14 and i_31 cover the same
     * parameter list for Object, void and boolean results.
     */
    public static native long i_3(int id);

    /**
     * The argument type matters: i(3, 10L) resolves here and returns long, whereas i(3, 10)
     * resolves to i(int, int), which returns Object.
     */
    public static native long i(int id, long arg1);

    public static native long i_4(int id, Object arg1);

    public static native long i(int id, Object arg1, long arg2);

    public static native long i(int id, Object arg1, Object arg2, long arg3);

    /**
     * The suffixed Object-returning variants through i_13 return a plain Object, so callers must
     * cast the result to the type they expect.
     */
    public static native Object i_5(int id);

    public static native Object i(int id, int arg1);

    public static native Object i(int id, int arg1, Object arg2);

    public static native Object i_6(int id, long arg1);

    public static native Object i_7(int id, Object arg1);

    public static native Object i_8(int id, Object arg1, float arg2);

    public static native Object i_9(int id, Object arg1, int arg2);

    public static native Object i(int id, Object arg1, int arg2, int arg3, int arg4);

    public static native Object i_10(int id, Object arg1, int arg2, Object arg3);

    public static native Object i(int id, Object arg1, int arg2, Object arg3, boolean arg4);

    public static native Object i_11(int id, Object arg1, long arg2);

    public static native Object i(int id, Object arg1, long arg2, Object arg3);

    public static native Object i(int id, Object arg1, long arg2, Object arg3, Object arg4);

    public static native Object i(int id, Object arg1, long arg2, Object arg3, Object arg4, Object arg5);

    public static native Object i_12(int id, Object arg1, Object arg2);

    public static native Object i_13(int id, Object arg1, Object arg2, int arg3);

    public static native Object i(int id, Object arg1, Object arg2, Object arg3);

    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4);

    public static native Object i(int id, Object arg1, Object arg2, boolean arg3);

    public static native Object i(int id, Object arg1, boolean arg2);

    /**
     * The void variants from here to i_30 are suffixed because an i overload with the same
     * parameters returns a value.
     */
    public static native void i_14(int id);

    public static native void i_15(int id, int arg1);

    public static native void i_16(int id, int arg1, Object arg2);

    public static native void i(int id, int arg1, Object arg2, boolean arg3);

    public static native void i_17(int id, long arg1);

    public static native void i_18(int id, Object arg1);

    public static native void i_19(int id, Object arg1, float arg2);

    public static native void i_20(int id, Object arg1, int arg2);

    /**
     * The byte parameter matches only a byte-typed argument or an explicit cast. A call such as
     * i(id, obj, 2, 1) goes to the int, int overload below, since an int literal is not narrowed
     * in method calls.
     */
    public static native void i(int id, Object arg1, int arg2, byte arg3);

    public static native void i(int id, Object arg1, int arg2, int arg3);

    public static native void i(int id, Object arg1, int arg2, int arg3, float arg4);

    public static native void i_21(int id, Object arg1, int arg2, int arg3, int arg4);

    public static native void i(int id, Object arg1, int arg2, int arg3, int arg4, int arg5);

    public static native void i(int id, Object arg1, int arg2, int arg3, Object arg4);

    public static native void i(int id, Object arg1, int arg2, long arg3);

    public static native void i_22(int id, Object arg1, int arg2, Object arg3);

    public static native void i(int id, Object arg1, int arg2, Object arg3, Object arg4);

    public static native void i(int id, Object arg1, int arg2, Object arg3, Object arg4, boolean arg5);

    public static native void i_23(int id, Object arg1, int arg2, Object arg3, boolean arg4);

    public static native void i(int id, Object arg1, int arg2, boolean arg3);

    public static native void i_24(int id, Object arg1, long arg2);

    public static native void i(int id, Object arg1, long arg2, long arg3);

    public static native void i_25(int id, Object arg1, Object arg2);

    public static native void i_26(int id, Object arg1, Object arg2, int arg3);

    public static native void i(int id, Object arg1, Object arg2, int arg3, int arg4);

    public static native void i(int id, Object arg1, Object arg2, int arg3, int arg4, int arg5);

    public static native void i(int id, Object arg1, Object arg2, int arg3, Object arg4, Object arg5, Object arg6,
            Object arg7);

    public static native void i(int id, Object arg1, Object arg2, int arg3, boolean arg4);

    public static native void i_27(int id, Object arg1, Object arg2, Object arg3);

    public static native void i(int id, Object arg1, Object arg2, Object arg3, int arg4);

    public static native void i_28(int id, Object arg1, Object arg2, Object arg3, Object arg4);

    public static native void i(int id, Object arg1, Object arg2, Object arg3, Object arg4, int arg5);

    public static native void i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);

    public static native void i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int arg6);

    public static native void i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            int arg7);

    public static native void i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8);

    public static native void i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13);

    public static native void i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13,
            Object arg14);

    public static native void i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13,
            Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19);

    public static native void i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13,
            Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20,
            Object arg21, Object arg22);

    public static native void i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, boolean arg8);

    public static native void i(int id, Object arg1, Object arg2, Object arg3, boolean arg4);

    public static native void i(int id, Object arg1, Object arg2, Object arg3, boolean arg4, Object arg5, Object arg6,
            Object arg7);

    public static native void i_29(int id, Object arg1, Object arg2, boolean arg3);

    public static native void i(int id, Object arg1, Object arg2, boolean arg3, int arg4, boolean arg5, Object arg6);

    public static native void i_30(int id, Object arg1, boolean arg2);

    public static native void i(int id, Object arg1, boolean arg2, Object arg3);

    public static native void i(int id, Object arg1, boolean arg2, boolean arg3);

    /**
     * A boolean second argument selects this overload. Two-argument calls with an int or a long go
     * to the Object- and long-returning forms above.
     */
    public static native void i(int id, boolean arg1);

    /**
     * Boolean results use their own suffixed names up to i_40, each matching the parameters of an
     * i overload that returns int, long or Object.
     */
    public static native boolean i_31(int id);

    public static native boolean i_32(int id, Object arg1);

    public static native boolean i_33(int id, Object arg1, int arg2);

    public static native boolean i_34(int id, Object arg1, int arg2, Object arg3);

    public static native boolean i_35(int id, Object arg1, Object arg2);

    public static native boolean i_36(int id, Object arg1, Object arg2, int arg3);

    public static native boolean i_37(int id, Object arg1, Object arg2, long arg3);

    public static native boolean i_38(int id, Object arg1, Object arg2, Object arg3);

    public static native boolean i_39(int id, Object arg1, Object arg2, boolean arg3);

    public static native boolean i_40(int id, Object arg1, boolean arg2);

    /**
     * The only array result. It shares its parameters with the int-returning i(int, Object, int),
     * so a call must use this exact name to get the array.
     */
    public static native Object[] i_41(int id, Object arg1, int arg2);

}
