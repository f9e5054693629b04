package com.app.tideswing.extends_;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifecycleExtendsTest {

    private static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void runsOnceAtTheNextEventNotForThePastOnes() {
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        AtomicInteger count = new AtomicInteger();
        LifecycleExtendsKtKt.addStateChangeListenerByEvent(owner, Lifecycle.Event.ON_RESUME, () -> {
            count.incrementAndGet();
            return Unit.INSTANCE;
        });
        assertEquals(0, count.get());
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertEquals(1, count.get());
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertEquals(1, count.get());
    }
}
