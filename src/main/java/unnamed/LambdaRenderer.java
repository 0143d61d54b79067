/*
 * Turns a lambda into text, namely the name of its runtime class, through one shared instance.
 */
package unnamed;

public final class LambdaRenderer {
    public static final LambdaRenderer instance = new LambdaRenderer();

    public String render(Object lambda) {
        return lambda.getClass().getName();
    }
}
