/*
 * Carries the full generic type List of FileDetail for Gson, which a plain class literal would
 * lose.
 */
package app.boost.battery;

import app.data.FileDetail;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class JunkInfoListToken extends TypeToken<List<FileDetail>> {
}
