/*
 * Rebuilds the components from a registrar so that each named component gets a
 * TracedComponentFactory around its factory. Components with a null name are added unchanged. The
 * returned list keeps the registrar's order.
 */
package firebase.tracing;

import a6.b_2;
import a6.m_2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ComponentTracer
{
    public final List<b_2<?>> wrapComponents( ComponentRegistrar componentRegistrar )
    {
        ArrayList wrapped = new ArrayList();
        for ( b_2<?> component : componentRegistrar.getComponents() )
        {
            String name = component.a;
            if ( name != null )
            {
                TracedComponentFactory tracedComponentFactory = new TracedComponentFactory( name, component );
                int kind = component.e;
                Set published = component.g;
                Set provided = component.b;
                Set<m_2> dependencies = component.c;
                int instantiation = component.d;
                // Every field except the factory is copied into the new component in the same
                // order as the fields are declared.
                component = new b_2( name, provided, dependencies, instantiation, kind, tracedComponentFactory, published );
            }
            wrapped.add( component );
        }
        return wrapped;
    }
}
