/*
 * Creation is delegated to the wrapped component's own factory, between Trace.beginSection and
 * Trace.endSection.
 */
package firebase.tracing;

import a6.b_2;
import a6.e_2;
import a6.y_2;

import android.os.Trace;

// Wraps a component's factory so that each instantiation is traced under the component's name
public final class TracedComponentFactory implements e_2
{
    public final String componentName;
    public final b_2 component;

    public TracedComponentFactory( String componentName, b_2 component )
    {
        this.componentName = componentName;
        this.component = component;
    }

    @Override
    public final Object c( y_2 container )
    {
        String componentName = this.componentName;
        b_2 component = this.component;
        try
        {
            Trace.beginSection( componentName );
            return component.f.c( container );
        }
        finally
        {
            // Ending the section in finally closes it even when the factory throws; Android trace
            // sections must be ended on the same thread that began them.
            Trace.endSection();
        }
    }
}
