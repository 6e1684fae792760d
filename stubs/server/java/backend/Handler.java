// Stand-in backend (tests, local start): one request method's handler; returns the reply's fields.
package backend;

import com.google.gson.JsonObject;

@FunctionalInterface
public interface Handler {
    JsonObject handle(Call c) throws Fail;
}
