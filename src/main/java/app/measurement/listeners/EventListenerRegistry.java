package app.measurement.listeners;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class EventListenerRegistry
{
    public final AppMeasurementSdk delegate;

    public EventListenerRegistry( AppMeasurementSdk delegate )
    {
        this.delegate = delegate;
    }

    /**
     * Registers a listener at most once: a listener equal to one already registered only logs a
     * warning. When registering on the calling thread fails, the SDK retries on its own thread.
     */
    public final void registerEventListener( OnEventListener listener )
    {
        delegate.registerOnMeasurementEventListener( listener );
    }

    public interface OnEventListener extends AppMeasurementSdk.OnEventListener
    {
    }
}
