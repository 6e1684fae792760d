// Stand-in backend (tests, local start): a refused request; the core replies with this code and message.
package backend;

public class Fail extends Exception {
    public final String code;

    public Fail(String code, String message) {
        super(message);
        this.code = code;
    }
}
