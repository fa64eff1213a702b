/*
 * Shows the privacy policy by reading the bundled asset app.txt into a TextView. initData calls
 * readTxt, and any IOException from opening the asset is logged there, leaving the text unset.
 */
package com.briririx.baseframe.ui.activity.other;

import android.widget.TextView;

import butterknife.BindView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class APPTextActivity extends BaseMvpActivity {

    @BindView(R.id.text)
    TextView text;

    @Override
    protected int layoutId() {
        return R.layout.activity_app_text;
    }

    @Override
    protected void initUI() {
        setTopTitle("隐私政策");
    }

    @Override
    protected void initData() {
        try {
            readTxt();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends each line plus "\n", so the shown text ends with a newline. The reader decodes with
     * the platform default charset and is closed in finally even when a read fails, and partial
     * text read before a failure is still displayed.
     */
    public void readTxt() throws IOException {
        InputStream inputStream = getResources().getAssets().open("app.txt");
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        String txt = "";
        try {
            while((line = in.readLine()) != null){
                txt = txt + line +"\n";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            in.close();
        }
        text.setText(txt);
    }
}
