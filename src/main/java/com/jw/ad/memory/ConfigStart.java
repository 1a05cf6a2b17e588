/*
 * Shows the first screen, where the player picks how many cards to memorize, and starts
 * CardShowAct with that count. A radio group updates cardCount whenever the selection changes, and
 * the start button forwards cardCount and gameLevel; gameLevel stays 0 because nothing here
 * changes it.
 */
package com.jw.ad.memory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.admob.android.ads.AdView;

import java.util.ArrayList;

/**
 * 첫번째 화면, 게임레벨 선택
 *
 */

public class ConfigStart extends Activity {
	/**
	 * 생성될 카드 개수
	 */
	int cardCount = 3;
	int gameLevel = 0;
	RadioGroup countRG;
	Button startB;
	
	/**
	 * Radio버튼의 id 리스트
	 */
	ArrayList<Integer> radioButtonId = new ArrayList<Integer>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.config_main);
        
        countRG = (RadioGroup)findViewById(R.id.config_radioCountG);
        startB = (Button)findViewById(R.id.config_startB);
        
        // The order of these ids maps to card counts: index 0 means three cards, index 4 means
        // seven.
        radioButtonId.add(R.id.config_radioB3);
        radioButtonId.add(R.id.config_radioB4);
        radioButtonId.add(R.id.config_radioB5);
        radioButtonId.add(R.id.config_radioB6);
        radioButtonId.add(R.id.config_radioB7);

        //광고 배치
        AdView adView = (AdView) this.findViewById(R.id.config_ad);
        adView.requestFreshAd();
        
        countRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            public void onCheckedChanged(RadioGroup group,int checkedId){
            	// indexOf turns the checked id into its list position, so config_radioB5 gives 2 +
            	// 3 = 5; an id not in the list gives -1 + 3 = 2.
            	cardCount = radioButtonId.indexOf(checkedId)+3;
            	
            	System.out.println("----------------------------- cardCount : "+cardCount);
            }
        });
        
        startB.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		// If the radio selection never changed, the default of 3 cards is sent.
        		Intent t = new Intent(ConfigStart.this,CardShowAct.class);
        		t.putExtra("cardCount", cardCount);
        		t.putExtra("gameLevel", gameLevel);
        		startActivity(t);
        		finish();
        	}
        });
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows a dialog that tapping outside cannot close; Yes finishes this screen, No only
        // closes the dialog.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            AlertDialog.Builder alert = new AlertDialog.Builder(ConfigStart.this);
            alert.setTitle(" Notification ");
            alert.setMessage(" [ Work Memory ]를 종료합니다.");
            alert.setCancelable(false);
            
            alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });

            alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            alert.show();
        }
        return super.onKeyUp(keyCode, event);
    }
}
