package app.signature;

/**
 * One call of the player script's signature function: the helper object it calls ({@link #name}),
 * the helper's member and the argument.
 */
public class ScriptToken {

    public final String name;
    public final String function;
    public final String argument;

    public ScriptToken(String name, String function, String argument) {
        this.name = name;
        this.function = function;
        this.argument = argument;
    }
}
