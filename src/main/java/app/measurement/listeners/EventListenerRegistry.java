package app.measurement.listeners;

import app.measurement.core.MeasurementListener;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.measurement.N0_2;
import com.google.android.gms.internal.measurement.Q0_2;
import com.google.android.gms.internal.measurement.a1_2;

import java.util.ArrayList;

public final class EventListenerRegistry
{
    public final a1_2 delegate;

    public EventListenerRegistry( a1_2 delegate )
    {
        this.delegate = delegate;
    }

    /**
     * Registers a listener at most once. A match is found by equals against the first element of
     * each stored pair, and a duplicate only logs a warning and returns.
     */
    public final void registerEventListener( OnEventListener listener )
    {
        a1_2 delegate = this.delegate;
        ArrayList listeners = delegate.e;
        Q0_2 wrapper;
        // The duplicate check and the add share one lock on the list, so two concurrent calls
        // cannot both add the same listener.
        synchronized ( listeners )
        {
            for ( int i = 0; i < listeners.size(); i++ )
            {
                if ( listener.equals( ( (Pair) listeners.get( i ) ).first ) )
                {
                    Log.w( delegate.a, "OnEventListener already registered." );
                    return;
                }
            }
            wrapper = new Q0_2( listener );
            listeners.add( new Pair( listener, wrapper ) );
        }

        // If the direct call throws any of the listed exceptions, or there is no direct target,
        // the same wrapper goes to the fallback below. The pair stays in the list either way.
        if ( delegate.h != null )
        {
            try
            {
                delegate.h.registerOnMeasurementEventListener( wrapper );
                return;
            }
            catch ( RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e )
            {
                Log.w( delegate.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread." );
            }
        }

        // Falls back to registering the same wrapper on the dynamite thread
        delegate.b( new N0_2( delegate, wrapper ) );
    }

    public interface OnEventListener extends MeasurementListener
    {
    }
}
