/*
 * Stand-in for the bank-card OCR screen (exocr.bankcard, not served): there is no camera recognizer, so
 * it closes cancelled and recognizes no card.
 */
package exocr.bankcard;

import android.app.Activity;
import android.os.Bundle;

public class CardRecoActivity extends Activity {

    /** The result code of a recognized card. */
    public static final int d = RESULT_OK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
