/*
 * Shows a settings screen and a live battery readout. Choices are saved through one preferences
 * editor and read back on creation to restore the toggle, the Fahrenheit checkbox and the
 * highlighted color buttons. PictService reads the same keys: "usePict", "useFahrenheit",
 * "normalColor" and "chargeColor". The toggle starts or stops that service. While the activity is
 * resumed, a receiver registered in onResume and removed in onPause turns each battery-changed
 * broadcast into a multi-line text for the text view.
 */
package jp.pelrovik;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;

public class PelroVikActivity extends Activity {
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	private ToggleButton toggleButton01;
	private CheckBox checkBox01;
	
	/**
	 * One button per entry of colors, in the same order, so an array index is the color index
	 * stored in preferences.
	 */
	private ImageButton[] imageButtonNormal;
	private ImageButton[] imageButtonCharge;
	
	/**
	 * Color names used to build drawable names such as battery_red_0 or battery_red_100. Their
	 * order fixes the stored color indices 0 to 5.
	 */
	private String[] colors = {"white", "yellow", "red", "pink", "lime", "aqua"};
	
	private TextView textView01;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor is kept for the activity's lifetime, and every listener writes through it
        // with commit, so each choice is saved at once.
        editor = pref.edit();
        
        toggleButton01 = (ToggleButton)findViewById(R.id.toggleButton01);
        
        checkBox01 = (CheckBox)findViewById(R.id.checkBox01);
        
        textView01 = (TextView)findViewById(R.id.textView01);
        
        
        imageButtonNormal = new ImageButton[colors.length];
        imageButtonNormal[0] = (ImageButton)findViewById(R.id.imageButtonNormalWhite);
        imageButtonNormal[1] = (ImageButton)findViewById(R.id.imageButtonNormalYellow);
        imageButtonNormal[2] = (ImageButton)findViewById(R.id.imageButtonNormalRed);
        imageButtonNormal[3] = (ImageButton)findViewById(R.id.imageButtonNormalPink);
        imageButtonNormal[4] = (ImageButton)findViewById(R.id.imageButtonNormalLime);
        imageButtonNormal[5] = (ImageButton)findViewById(R.id.imageButtonNormalAqua);
        
        imageButtonCharge = new ImageButton[colors.length];
        imageButtonCharge[0] = (ImageButton)findViewById(R.id.imageButtonChargeWhite);
        imageButtonCharge[1] = (ImageButton)findViewById(R.id.imageButtonChargeYellow);
        imageButtonCharge[2] = (ImageButton)findViewById(R.id.imageButtonChargeRed);
        imageButtonCharge[3] = (ImageButton)findViewById(R.id.imageButtonChargePink);
        imageButtonCharge[4] = (ImageButton)findViewById(R.id.imageButtonChargeLime);
        imageButtonCharge[5] = (ImageButton)findViewById(R.id.imageButtonChargeAqua);
        
        
        // Saves the toggle state, then starts or stops PictService to match, using an Intent for
        // the same service class both ways.
        toggleButton01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				editor.putBoolean("usePict", isChecked);
				editor.commit();
				Intent i = new Intent(PelroVikActivity.this, PictService.class);
				if (isChecked) {
					getBaseContext().startService(i);
				} else {
					getBaseContext().stopService(i);
				}
			}
		});
        
        checkBox01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				editor.putBoolean("useFahrenheit", isChecked);
				editor.commit();
			}
		});
        
        // The listeners are already attached here. If the toggle changes from unchecked,
        // setChecked fires the listener, which rewrites the preference and starts PictService
        // again on each creation.
        if (pref.getBoolean("usePict", false)) {
        	toggleButton01.setChecked(true);
        }
        
        if (pref.getBoolean("useFahrenheit", false)) {
        	checkBox01.setChecked(true);
        }
        
        // For each color index, wires both button rows. The captured final n tells each listener
        // which color it stands for.
        for (int i=0; i<colors.length; i++) {
        	final int n = i;
        	imageButtonNormal[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					editor.putInt("normalColor", n);
					editor.commit();
					// Resets every button in the row to its _0 drawable, then gives the clicked
					// one its _100 drawable, so one button per row looks selected. For example,
					// clicking index 2 in the normal row stores normalColor=2 and sets
					// battery_red_100 on the third button.
					for (int j=0; j<colors.length; j++) {
						int resId = getResources().getIdentifier("battery_"+colors[j]+"_0", "drawable", getPackageName());
						imageButtonNormal[j].setBackgroundResource(resId);
					}
					int resId = getResources().getIdentifier("battery_"+colors[n]+"_100", "drawable", getPackageName());
					imageButtonNormal[n].setBackgroundResource(resId);
				}
			});
        	imageButtonCharge[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					editor.putInt("chargeColor", n);
					editor.commit();
					for (int j=0; j<colors.length; j++) {
						int resId = getResources().getIdentifier("battery_"+colors[j]+"_0", "drawable", getPackageName());
						imageButtonCharge[j].setBackgroundResource(resId);
					}
					int resId = getResources().getIdentifier("battery_"+colors[n]+"_100", "drawable", getPackageName());
					imageButtonCharge[n].setBackgroundResource(resId);
				}
			});
        	// Highlights the saved selections, with defaults 0 for normal and 1 for charging. This
        	// sits inside the loop, so it runs once per color with the same result each time.
        	int num = pref.getInt("normalColor", 0);
        	int resId = getResources().getIdentifier("battery_"+colors[num]+"_100", "drawable", getPackageName());
        	imageButtonNormal[num].setBackgroundResource(resId);
        	
        	num = pref.getInt("chargeColor", 1);
        	resId = getResources().getIdentifier("battery_"+colors[num]+"_100", "drawable", getPackageName());
        	imageButtonCharge[num].setBackgroundResource(resId);
        }
        
        // Delete leftover data files
        File dataFile = new File(getApplicationInfo().dataDir, "data.txt");
		// The result of delete is not checked, so a file that cannot be removed is left in place
		// without notice.
		if (dataFile.exists()) {
			dataFile.delete();
		}
		File data2File = new File(getApplicationInfo().dataDir, "data2.txt");
		if (data2File.exists()) {
			data2File.delete();
		}
		File fahrenheitFile = new File(getApplicationInfo().dataDir, "fahrenheit.txt");
		if (fahrenheitFile.exists()) {
			fahrenheitFile.delete();
		}
		
    }
    
    /**
     * Builds the readout from the broadcast's extras: status, plug type, level, voltage,
     * temperature, health and technology, with sections separated by a blank line.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
				StringBuffer sb = new StringBuffer();
				sb.append(getString(R.string.status));
				sb.append(" : ");
				int status = intent.getIntExtra("status", 0);
				switch (status) {
				case BatteryManager.BATTERY_STATUS_CHARGING:
					sb.append(getString(R.string.charging));
					break;
				case BatteryManager.BATTERY_STATUS_FULL:
					sb.append(getString(R.string.full));
					break;
				default:
					sb.append(getString(R.string.not_charging));
					break;
				}
				sb.append("\n\n");
				// For AC or USB, the two newlines after the status are removed so the source lands
				// on the same line, for example "Charging (AC)", and the blank line is added back.
				// Other plug values leave the text unchanged.
				int plug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
				switch (plug) {
				case BatteryManager.BATTERY_PLUGGED_AC:
					sb.delete(sb.length()-2, sb.length());
					sb.append(" (AC)\n\n");
					break;
				case BatteryManager.BATTERY_PLUGGED_USB:
					sb.delete(sb.length()-2, sb.length());
					sb.append(" (USB)\n\n");
					break;
				default:
					sb.append("");
					break;
				}
				sb.append(getString(R.string.level));
				sb.append(" : ");
				int level = intent.getIntExtra("level", 0);
				int scale = intent.getIntExtra("scale", 0);
				// Integer division gives a whole percentage. For example, level 45 with scale 50
				// gives 4500/50 = 90%.
				sb.append(level*100/scale + "%\n\n");
				sb.append(getString(R.string.voltage));
				sb.append(" : ");
				int voltage = intent.getIntExtra("voltage", 0);
				sb.append(voltage + "mV\n\n");
				sb.append(getString(R.string.temperature));
				sb.append(" : ");
				// The extra is in tenths of a degree Celsius and is cut to whole degrees before
				// any conversion. For example, 305 becomes 30, shown as 30°C or as 30*9/5+32 =
				// 86°F.
				int temperature = intent.getIntExtra("temperature", 0)/10;
				// The preference is read on every broadcast, so a change to the checkbox shows at
				// the next battery update.
				if (pref.getBoolean("useFahrenheit", false)) {
					sb.append((temperature*9/5+32) + "\u00B0F\n\n");
				} else {
					sb.append(temperature + "\u00B0C\n\n");
				}
				sb.append(getString(R.string.health));
				sb.append(" : ");
				int health = intent.getIntExtra("health", 0);
				switch (health) {
				case BatteryManager.BATTERY_HEALTH_GOOD:
					sb.append(getString(R.string.good));
					break;
				case BatteryManager.BATTERY_HEALTH_OVERHEAT:
					sb.append(getString(R.string.overheat));
					break;
				case BatteryManager.BATTERY_HEALTH_DEAD:
					sb.append(getString(R.string.dead));
					break;
				case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
					sb.append(getString(R.string.over_voltage));
					break;
				case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
					sb.append(getString(R.string.something_wrong));
					break;
				default:
					sb.append(getString(R.string.unknown));
					break;
				}
				sb.append("\n\n");
				sb.append(getString(R.string.technology));
				sb.append(" : ");
				String technology = intent.getStringExtra("technology");
				sb.append(technology);
				
				textView01.setText(sb.toString());
			}
        }
    };
    
    /**
     * Registration here pairs with removal in onPause. The battery-changed broadcast is sticky, so
     * registering delivers the current state at once and the text fills in without waiting for a
     * change.
     */
    @Override
    public void onResume() {
    	super.onResume();
    	IntentFilter filter = new IntentFilter();
    	filter.addAction(Intent.ACTION_BATTERY_CHANGED);
    	registerReceiver(myReceiver, filter);
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	unregisterReceiver(myReceiver);
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
    	// Item id 1 is the one onMenuItemSelected handles.
    	menu.add(Menu.NONE, 1, Menu.NONE, "More Apps").setIcon(android.R.drawable.ic_menu_share);
    	return true;
    }
    
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    	super.onMenuItemSelected(featureId, item);
    	// Item 1 opens a web page through an ACTION_VIEW intent. Other ids do nothing, and true is
    	// returned in every case.
    	switch (item.getItemId()) {
		case 1:
			Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=SampleDev");
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			startActivity(intent);
			break;
		}
    	return true;
    }
}
