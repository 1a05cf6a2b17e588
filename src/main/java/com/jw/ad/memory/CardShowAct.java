/*
 * Picks cardCount distinct random cards and lays them out for the player to memorize, then hands
 * the count and level on to MemoryCheck. onCreate reads the count and level from the launching
 * intent, draws numbers, colors and shapes into three sets, pairs them into the static cardInfo
 * list and builds one nested view per card. That static list is shared state: MemoryCheck reads it
 * by index, so this activity must fill it before MemoryCheck starts, and each new round clears and
 * refills it.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.admob.android.ads.AdView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 게임레벨에 따라 제시된 카드를 보여주는 액티비티
 *
 */
public class CardShowAct extends Activity {
	/**
	 * 제시될 카드 정보 리스트
	 */
	public static ArrayList<CardInfo> cardInfo = new ArrayList<CardInfo>();
	
	/** 카드의 숫자 이미지 아이디 */
	public static int[] cardNumberID = {
		R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5,
		R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a10,
		R.drawable.a11, R.drawable.a12, R.drawable.a13, R.drawable.a14, R.drawable.a15,
		R.drawable.a16, R.drawable.a17, R.drawable.a18, R.drawable.a19, R.drawable.a20	
	};
	
	/** 카드의 컬러 이미지 아이디 */
	public static int[] cardColorID = {
		R.drawable.back_card_blue, R.drawable.back_card_green, 
		R.drawable.back_card_red, R.drawable.back_card_yellow
	};

	/** 카드의 모양 이미지 아이디 */
	public static int[] cardGraphicID = {
		R.drawable.card_circle, R.drawable.card_heart, 
		R.drawable.card_quadrangle, R.drawable.card_star
	};
	
	/**
	 * Each set only guarantees distinct draws; its size, not the number of attempts, decides when
	 * drawing stops.
	 */
	HashSet<Integer> numberSet;
	HashSet<Integer> colorSet;
	HashSet<Integer> graphicSet;
	Button startB,mainMenuB;
	
	/**
	 * 카드가 4장보다 많을 때 스크롤 안에 카드를 배치하는 LinearLayout
	 */
	LinearLayout cardView;
	
	/**
	 * 모든 카드를 일렬로 배치하는 LinearLayout
	 */
	LinearLayout cardMiniView;
	
	/**
	 * 카드가 많을 때 사용하는 가로 스크롤
	 */
	HorizontalScrollView hsv;
	
	/**
	 * 생성될 카드 개수
	 */
	int cardCount = 3;
	/**
	 * Read from the intent and passed on unchanged to MemoryCheck.
	 */
	int gameLevel = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_show_layout);
		
        //get Parameter + set
        Intent tempIntent = getIntent();
        // Defaults of 3 cards and level 0 apply when the launching intent carries no extras.
        cardCount = tempIntent.getIntExtra("cardCount", 3);
        gameLevel = tempIntent.getIntExtra("gameLevel", 0);
		
		startB = (Button)findViewById(R.id.cardShowStartB);
		mainMenuB = (Button)findViewById(R.id.cardShowMainMenuB);
        cardView = (LinearLayout)findViewById(R.id.cardShow_scroll);
        cardMiniView = (LinearLayout)findViewById(R.id.cardShow_showCardView);
        
        hsv = (HorizontalScrollView)findViewById(R.id.cardShow_horizontalScroll);
        
        //광고 배치
        AdView adView = (AdView) this.findViewById(R.id.show_ad);
        adView.requestFreshAd();
        
        //숫자,색,그래픽 정보를 랜덤하게 세팅한다.
        numberSet = new HashSet<Integer>();
        colorSet = new HashSet<Integer>();
        graphicSet = new HashSet<Integer>();
  
        int k;
        // Draws until cardCount distinct numbers in 0..19 are collected, matching the 20 entries
        // of cardNumberID; cardCount must not exceed 20 or this loop never ends.
        do{
      	  k =(int)(Math.random()*20);
      	  numberSet.add(k);
        }while(numberSet.size()!=cardCount);
        
        // Colors and shapes are drawn from 0..23 and reduced with %4 later, so the set holds
        // distinct raw values while two cards can still share a color: raw 5 and 9 both become
        // index 1.
        do{
      	  k =(int)(Math.random()*24);
      	  colorSet.add(k);
        }while(colorSet.size()!=cardCount);
        
        do{
      	  k =(int)(Math.random()*24);
      	  graphicSet.add(k);
        }while(graphicSet.size()!=cardCount);
        
        //랜덤하게 세팅한 카드정보를 클래스에 세팅한다.
        if(!cardInfo.isEmpty()){
      	  cardInfo.clear();
        }
        
        Iterator<Integer> numberIter = numberSet.iterator();
        Iterator<Integer> colorIter = colorSet.iterator();
        Iterator<Integer> graphicIter = graphicSet.iterator();
        
        // All three sets hold exactly cardCount values, so the shape and color iterators run out
        // together with the number iterator; the constructor takes number, graphic, color in that
        // order.
        while(numberIter.hasNext()){
      	  cardInfo.add(new CardInfo(numberIter.next(), graphicIter.next()%4, colorIter.next()%4));
        }

        //카드 정보를 세팅한다.
        int cardSize = cardInfo.size();
        cardMiniView.removeAllViews();
      
        // More than four cards go into cardView behind the horizontal scroll, which is added to
        // the row first; four or fewer go straight into cardMiniView.
        if(cardSize>4){
      	  cardMiniView.addView(hsv);
        }
        
        for(int i=0;i<cardSize;i++){
      	  CardInfo tempCard = cardInfo.get(i);
      	  LinearLayout colorView = getLinearLayout();
      	  colorView.setBackgroundResource(cardColorID[tempCard.cardColor]);
      	  
      	  LinearLayout graphicView = getLinearLayout();
      	  graphicView.setBackgroundResource(cardGraphicID[tempCard.cardGraphic]);
      	  
      	  LinearLayout numberView = getLinearLayout();
      	  numberView.setBackgroundResource(cardNumberID[tempCard.cardNumber]);
      	  
      	  // Each card nests three layers: color background outermost, shape in the middle, number
      	  // image innermost.
      	  graphicView.addView(numberView);
      	  colorView.addView(graphicView);
      	  
      	  if(cardSize>4){
      		  cardView.addView(colorView);
      	  }else{
      		  cardMiniView.addView(colorView);
      	  }
        }

		// MemoryCheck rebuilds the quiz from the static cardInfo list, so only count and level
		// travel in the intent; finish() drops this screen from the back stack.
		startB.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent t = new Intent(CardShowAct.this,MemoryCheck.class);
				t.putExtra("cardCount", cardCount);
				t.putExtra("gameLevel", gameLevel);
				startActivity(t);
				finish();
			}
		});
		
		mainMenuB.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent t = new Intent(CardShowAct.this,ConfigStart.class);
				startActivity(t);
				finish();
			}
		});
	}
	
	/**
	 * Builds a bare layer sized to its content with zero weight, used for each of a card's three
	 * layers.
	 */
	private LinearLayout getLinearLayout(){
		LinearLayout tempLayout = new LinearLayout(this);

		 LinearLayout.LayoutParams lp =
			 new LinearLayout.LayoutParams(
			 LinearLayout.LayoutParams.WRAP_CONTENT,
			 LinearLayout.LayoutParams.WRAP_CONTENT,
			 0F );
		 
		tempLayout.setLayoutParams(lp);
		return tempLayout;
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation in a dialog that cannot be dismissed by tapping outside; only
        // Yes closes this activity.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            AlertDialog.Builder alert = new AlertDialog.Builder(CardShowAct.this);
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
