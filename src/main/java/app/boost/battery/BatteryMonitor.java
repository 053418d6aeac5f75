/*
 * Keeps one process-wide snapshot of battery readings and pushes each change to a single listener
 * as a FileStats record. The record's count field names the reading: 1 is the design capacity
 * text, 2 the level, 3 the temperature in whole degrees, 4 the health, 5 the voltage, 6 the
 * current and 7 the technology. The first getInstance call registers the static receiver, and each
 * battery-changed broadcast is compared field by field against the cached values, so only changed
 * readings are sent. setListener replays the whole snapshot so that a newly attached listener
 * starts filled in. All state is static, so every instance shares it.
 */
package app.boost.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;

import app.data.FileStats;
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class BatteryMonitor {

    /**
     * Created lazily by getInstance, and creating it is what registers the receiver.
     */
    public static BatteryMonitor instance;

    /**
     * Holds at most one listener; setListener replaces it, and while it is null readings are still
     * cached but nothing is sent.
     */
    public static BatteryListener listener;

    /**
     * The receiver treats an empty value as "not computed yet", so the capacity lookup runs once
     * per process.
     */
    public static String capacityText = "";
    /**
     * Cached readings start at 0 while missing extras read as -1, so the first broadcast normally
     * reports every field.
     */
    public static int level = 0;
    /**
     * Holds the raw extra in tenths of a degree; it is divided by 10 only when sent.
     */
    public static int temperature = 0;
    public static int health = 0;
    public static int voltage = 0;
    public static int batteryCurrent = 0;
    public static String technology = "";

    public static BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            final String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // After the first attempt this is never empty again, even on failure, because the
                // int part always yields at least one digit.
                if (TextUtils.isEmpty(capacityText)) {
                    double batteryCapacity;
                    // design capacity is only exposed through the hidden PowerProfile class
                    try {
                        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
                        Class<?> cls = Class.forName(POWER_PROFILE_CLASS);
                        Constructor<?> cons = cls.getConstructor(Context.class);
                        Object[] args = new Object[1];
                        args[0] = WnApp.getInstance();
                        Object mPowerProfile_ = cons.newInstance(args);
                        Method getAveragePower = Class.forName(POWER_PROFILE_CLASS).getMethod("getBatteryCapacity");
                        // The cast expects a boxed Double; a missing class, blocked access or a
                        // different return type all land in the catch with 0.
                        batteryCapacity = (Double) getAveragePower.invoke(mPowerProfile_);
                    } catch (Exception e) {
                        e.printStackTrace();
                        batteryCapacity = 0;
                    }
                    // The cast truncates the fraction, so 3000.7 becomes "3000" followed by the
                    // unit string.
                    String batteryCapacity_un = ((int) batteryCapacity) + WnApp.getInstance().getString(R.string.unit_mah);
                    capacityText = batteryCapacity_un;

                    final FileStats stat = new FileStats();
                    stat.count = 1;
                    stat.label = capacityText;
                    if (null != listener) {
                        listener.updateStatus(stat);
                    }
                }

                // Each reading sends its new value before overwriting the cache, so during the
                // callback the static field still holds the old value.
                int level_new = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                if (level != level_new) {
                    final FileStats stat = new FileStats();
                    stat.count = 2;
                    stat.index = level_new;
                    if (null != listener) {
                        listener.updateStatus(stat);
                    }
                    level = level_new;
                }

                int temperature_new = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
                if (temperature != temperature_new) {
                    final FileStats stat = new FileStats();
                    stat.count = 3;
                    // Integer division truncates toward zero: 357 becomes 35, and a missing extra
                    // (-1) becomes 0.
                    stat.index = temperature_new / 10;
                    if (null != listener) {
                        listener.updateStatus(stat);
                    }
                    temperature = temperature_new;
                }

                int health_new = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
                if (health != health_new) {
                    final FileStats stat = new FileStats();
                    stat.count = 4;
                    stat.index = health_new;
                    if (null != listener) {
                        listener.updateStatus(stat);
                    }
                    health = health_new;
                }

                int voltage_new = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
                if (voltage != voltage_new) {
                    final FileStats stat = new FileStats();
                    stat.count = 5;
                    stat.index = voltage_new;
                    if (null != listener) {
                        listener.updateStatus(stat);
                    }
                    voltage = voltage_new;
                }

                // Current is not carried in the broadcast, so it is polled on every battery
                // change.
                int batteryCurrent_new = readBatteryCurrent();
                if (batteryCurrent != batteryCurrent_new) {
                    final FileStats stat = new FileStats();
                    stat.count = 6;
                    stat.index = batteryCurrent_new;
                    if (null != listener) {
                        listener.updateStatus(stat);
                    }
                    batteryCurrent = batteryCurrent_new;
                }

                String technology_new = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                // TextUtils.equals accepts nulls, so a missing extra compared with the initial
                // empty string counts as a change and sends a null label.
                if (!TextUtils.equals(technology, technology_new)) {
                    final FileStats stat = new FileStats();
                    stat.count = 7;
                    stat.label = technology_new;
                    if (null != listener) {
                        listener.updateStatus(stat);
                    }
                    technology = technology_new;
                }
            }
        }

    };

    public static BatteryMonitor getInstance() {
        if (null == instance) {
            instance = new BatteryMonitor();

            // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current state at once
            // and seeds the cache.
            final IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            WnApp.getInstance().registerReceiver(batteryReceiver, filter);
        }
        return instance;
    }

    /**
     * Returns the current charge percent, not the design capacity kept in capacityText; 100 is the
     * fallback before the application object exists.
     */
    public int getBatteryCapacity() {
        if (null == WnApp.getInstance()) {
            return 100;
        }

        BatteryManager batteryManager = (BatteryManager) WnApp.getInstance().getSystemService(Context.BATTERY_SERVICE);
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /**
     * Replays all seven cached readings in field-code order and applies the same temperature
     * division as the receiver.
     */
    public void setListener(BatteryListener listener_) {
        listener = listener_;

        final FileStats stat = new FileStats();
        stat.count = 1;
        stat.label = capacityText;
        if (null != listener) {
            listener.updateStatus(stat);
        }

        final FileStats stat1 = new FileStats();
        stat1.count = 2;
        stat1.index = level;
        if (null != listener) {
            listener.updateStatus(stat1);
        }

        final FileStats stat2 = new FileStats();
        stat2.count = 3;
        stat2.index = temperature / 10;
        if (null != listener) {
            listener.updateStatus(stat2);
        }

        final FileStats stat3 = new FileStats();
        stat3.count = 4;
        stat3.index = health;
        if (null != listener) {
            listener.updateStatus(stat3);
        }

        final FileStats stat4 = new FileStats();
        stat4.count = 5;
        stat4.index = voltage;
        if (null != listener) {
            listener.updateStatus(stat4);
        }

        final FileStats stat5 = new FileStats();
        stat5.count = 6;
        // A zero cache is refreshed by a direct read and stored, so the next broadcast compares
        // against that value.
        if (0 == batteryCurrent) {
            batteryCurrent = readBatteryCurrent();
        }
        stat5.index = batteryCurrent;
        if (null != listener) {
            listener.updateStatus(stat5);
        }

        final FileStats stat6 = new FileStats();
        stat6.count = 7;
        stat6.label = technology;
        if (null != listener) {
            listener.updateStatus(stat6);
        }
    }

    public interface BatteryListener  {
        void updateStatus(FileStats stats);
    }

    /**
     * Returns the BatteryManager property whenever that call succeeds, even when it is 0; the file
     * fallback runs only if the call throws.
     */
    public static int readBatteryCurrent() {
        int BatteryAverageCurrent = 0;

        try {
            BatteryManager manager = (BatteryManager) WnApp.getInstance().getSystemService(Context.BATTERY_SERVICE);
            int currentNow = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
            return currentNow;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // fall back to the sysfs battery current file
        BufferedReader ostdin = null;
        try {
            ostdin = new BufferedReader(new FileReader("/sys/class/power_supply/battery/BatteryAverageCurrent"));
            String si = ostdin.readLine();
            if (null != si) {
                // An unreadable file, an empty first line or non-numeric text leaves the result at
                // 0.
                BatteryAverageCurrent = Integer.parseInt(si);
            }
            ostdin.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != ostdin) {
                try {
                    ostdin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return BatteryAverageCurrent;
    }
}
