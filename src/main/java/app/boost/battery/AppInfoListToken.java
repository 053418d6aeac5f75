/*
 * Captures the generic type List of FileDetail so Gson can rebuild such lists.
 */
package app.boost.battery;

import app.data.FileDetail;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AppInfoListToken extends TypeToken<List<FileDetail>> {
}
