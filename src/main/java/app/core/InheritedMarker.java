package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Target;

// Marker annotation for types; inherited by subclasses.
@Inherited
@Target(ElementType.TYPE)
public @interface InheritedMarker {

}
