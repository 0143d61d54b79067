/*
 * Serializable base whose toString is produced by LambdaRenderer.instance rendering this object.
 */
package unnamed;

import java.io.Serializable;

public abstract class ReflectiveToStringBase implements FunctionType, Serializable {

    @Override
    public String toString() {
        return LambdaRenderer.instance.render(this);
    }

    public ReflectiveToStringBase(int arity) {
    }
}
