/*
 * Supplies one lazily requested value per caseIndex, for use as a no-argument initializer such as
 * the one behind AdRevenueStore's preferences. Some branches build new objects, some return
 * existing static instances, and two look up methods reflectively, returning null when the lookup
 * fails.
 */
package app.ads.revenue;

import Jc.f_2;
import Jc.k_2;
import Jc.o_2;
import Jc.r_2;
import Jc.v_2;
import Jc.y;

import W4.j_2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DependencyProvider implements Function0 {
    public final int caseIndex;

    public DependencyProvider(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Requires AdRevenueStore.appContext to be set first. Mode 0 opens the
                // AdmobAdValueCollect preferences as private to the app.
                Context ctx = AdRevenueStore.appContext;
                if (ctx == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                return ctx.getSharedPreferences("AdmobAdValueCollect", 0);
            // Cases 1 to 5 return the existing static field b of each class and create nothing.
            case 1:
                return y.b;
            case 2:
                return r_2.b;
            case 3:
                return o_2.b;
            case 4:
                return v_2.b;
            case 5:
                return f_2.b;
            case 6:
                // Any failure, such as the method not being declared, yields null instead of an
                // exception. setAccessible(true) keeps later invoke calls from being blocked by
                // access checks.
                Method m6 = null;
                try {
                    m6 = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    m6.setAccessible(true);
                } catch (Throwable ignored) {
                    m6 = null;
                }
                return m6;
            case 7:
                // Returns null when the lazily obtained getter is null, when its return type is
                // null, or when that type has no beginTransaction(int, SQLiteTransactionListener,
                // int, CancellationSignal).
                Method m7 = null;
                try {
                    Method getter = (Method) ((Lazy) L1.c_2.o0).getValue();
                    if (getter != null) {
                        Class<?> returnType = getter.getReturnType();
                        if (returnType != null) {
                            Class<?>[] paramTypes = new Class<?>[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class};
                            m7 = returnType.getDeclaredMethod("beginTransaction", paramTypes);
                        }
                    }
                } catch (Throwable ignored) {
                }
                return m7;
            case 8:
                return j_2.a();
            case 9:
                return new l0_2();
            case 10:
                // Registers a single initializer for p1.b_2 and returns the built factory.
                InitializerViewModelFactoryBuilder initializerBuilder = new InitializerViewModelFactoryBuilder();
                k_2 initializer = new k_2(26);
                initializerBuilder.addInitializer(Reflection.getOrCreateKotlinClass(p1.b_2.class), initializer);
                return initializerBuilder.build();
            case 11:
                return "targetHighSpeedFrameRate should be the same.";
            // Any index above 11 returns Boolean.TRUE.
            default:
                return Boolean.TRUE;
        }
    }
}
