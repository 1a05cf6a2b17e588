/*
 * Runs the recall step: the player rebuilds each shown card in face-down slots, and the answers
 * are then checked against CardShowAct's static cardInfo list. onCreate builds one blank top slot
 * per card, picks a random sort mode and opens the number menu. Each OK press drives a small state
 * machine: processCount counts the extra attributes (shape, then color) asked so far for the
 * current card, and once it equals gameLevel the card goes into userSelCard and selPos moves on.
 * When selPos reaches cardCount, checkAnswer compares the answers in order and offers next or
 * retry.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * 카드 모양을 선택,검색하는 액티비티
 *
 */

public class MemoryCheck extends Activity {
  /**
   * 선택된 카드정보 리스트
   */
  private ArrayList<SelectCardInfo> selCardInfo = new ArrayList<SelectCardInfo>();
  
  /**
   * 생성된 카드의 번호 - 위치
   */
  private HashMap<String,Integer> cardNumberMap = new HashMap<String,Integer>();
  
  /**
   * 생성된 카드의 숫자 리스트 (정렬 모드에 따라 정렬됨)
   */
  private ArrayList<Integer> cardNumberList = new ArrayList<Integer>();

  /**
   * 선택된 카드의 개수
   */
  int cardCount = 3;
  /**
   * Sets how many attributes are asked per card: 0 asks only the number, 1 adds shape, 2 adds
   * shape and color.
   */
  int gameLevel = 0;

  /**
   * 0 - 숫자 오름차순
   * 1 - 숫자 내림차순
   * 2 - 제시된 카드 순서대로
   */
  int sortMode = 0;
  /**
   * Indexed by sortMode to show the player which order the cards must be entered in.
   */
  int sortImgID[] = {
      R.drawable.btn_range01_p, 
      R.drawable.btn_range02_p, 
      R.drawable.btn_range03_p	
  };
  TextView modeTv;

  /** 카드의 숫자 이미지 아이디 */
  int[] numberBottomID = {
      R.drawable.push_num01, R.drawable.push_num02, R.drawable.push_num03, R.drawable.push_num04, R.drawable.push_num05,
      R.drawable.push_num06, R.drawable.push_num07, R.drawable.push_num08, R.drawable.push_num09, R.drawable.push_num10,
      R.drawable.push_num11, R.drawable.push_num12, R.drawable.push_num13, R.drawable.push_num14, R.drawable.push_num15,
      R.drawable.push_num16, R.drawable.push_num17, R.drawable.push_num18, R.drawable.push_num19, R.drawable.push_num20
  };
  
  /** 카드의 컬러 이미지 아이디 */
  int[] colorBottomID = {
      R.drawable.push_blue, R.drawable.push_green, R.drawable.push_red, R.drawable.push_yellow
  };

  /** 카드의 모양 이미지 아이디 */
  int[] shapeBottomID = {
      R.drawable.push_circle, R.drawable.push_heart, 
      R.drawable.push_quadrangle, R.drawable.push_star
  };

  /**
   * 선택된 카드 Position
   */
  private int selPos = 0;
  /**
   * Steps already taken for the card at selPos; compared with gameLevel on each OK press.
   */
  private int processCount = 0;

  /**
   * 순서에 맞게 처리하기 위해 imageinfo를 기록
   */
  private int userSelNumber = -1;
  /**
   * -1 means not chosen; CardInfo.isEquals treats -1 in the argument card as matching any value,
   * so at lower levels shape and color are not checked.
   */
  private int userSelColor = -1;
  private int userSelShape = -1;
  
  /**
   * 사용자가 선택한 카드
   */
  private ArrayList<CardInfo> userSelCard = new ArrayList<CardInfo>();

  LinearLayout topContainer;
  LinearLayout topMainContainer;
  HorizontalScrollView topScrollView;
  LinearLayout bottomContainer;
  LinearLayout bottomMainContainer;
  HorizontalScrollView bottomScrollView;

  Button okB;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.memory_check_layout);

    //카드정보를 보여줄 컨테이너
    topContainer = (LinearLayout)findViewById(R.id.check_topView);
    topMainContainer = (LinearLayout)findViewById(R.id.check_topMainView);
    topScrollView = (HorizontalScrollView)findViewById(R.id.check_topScrollView);

    //카드 선택 메뉴를 보여줄 컨테이너
    bottomContainer = (LinearLayout)findViewById(R.id.check_bottomView);
    bottomMainContainer = (LinearLayout)findViewById(R.id.check_bottomMainView);
    bottomScrollView = (HorizontalScrollView)findViewById(R.id.check_bottomScrollView);

    okB = (Button)findViewById(R.id.check_OKB);
    modeTv = (TextView)findViewById(R.id.check_SortMenu);

    //get Parameter + set
    Intent tempIntent = getIntent();
    cardCount = tempIntent.getIntExtra("cardCount", 3);
    gameLevel = tempIntent.getIntExtra("gameLevel", 0);
    // A random mode from 0 to 2 each round; mode 2 leaves cardNumberList in the shown order.
    sortMode = (int)(Math.random()*3);
    modeTv.setBackgroundResource(sortImgID[sortMode]);        

    //UI 초기화
    if(!selCardInfo.isEmpty()){
      selCardInfo.clear();
    }

    topMainContainer.removeAllViews();

    // Same scroll rule as CardShowAct: more than four slots go into topContainer behind
    // topScrollView.
    if(cardCount>4){
      topMainContainer.addView(topScrollView);
    }

    for(int i=0;i<cardCount;i++){
      // Needs CardShowAct to have filled cardInfo with at least cardCount entries before this
      // activity starts.
      CardInfo tempCard = CardShowAct.cardInfo.get(i);
      LinearLayout shapeView = getLinearLayout();
      LinearLayout colorView = getLinearLayout();
      LinearLayout numberView = getLinearLayout();

      shapeView.addView(numberView);
      colorView.addView(shapeView);
      
      if(cardCount>4){
        topContainer.addView(colorView);
      }else{
        topMainContainer.addView(colorView);    
      }


      // Slots start face down; the real image ids are only stored in SelectCardInfo.
      numberView.setBackgroundResource(R.drawable.card_back);
      colorView.setBackgroundResource(R.drawable.card_back_min);
      
      
  		SelectCardInfo tempSelCard = new SelectCardInfo(shapeView,colorView,numberView);
  		tempSelCard.setColorId(CardShowAct.cardColorID[tempCard.cardColor]);
  		tempSelCard.setNumberId(CardShowAct.cardNumberID[tempCard.cardNumber]);
  		tempSelCard.setShapeId(CardShowAct.cardGraphicID[tempCard.cardGraphic]);

  		// Numbers are distinct within a round, so this maps each number, as a string key, to its
  		// position in the shown order for checkAnswer.
  		cardNumberMap.put(tempCard.cardNumber+"", i);
  		cardNumberList.add(tempCard.cardNumber);
  		selCardInfo.add(tempSelCard);
    }

    //정렬
    if(sortMode==0){
      // Shown numbers 7, 2, 15 become 2, 7, 15 in mode 0 and 15, 7, 2 in mode 1, and stay 7, 2, 15
      // in mode 2; this list is the order in which answers are expected.
      Collections.sort(cardNumberList, new AscComp());
    }else if(sortMode==1){
      Collections.sort(cardNumberList, new DescComp());
    }

    //각 이벤트에 대한 리스너 세팅 
    okB.setOnClickListener(new View.OnClickListener(){
      public void onClick(View v){
        // At gameLevel 2 a card takes three OK presses: after the number, processCount 0 opens the
        // shape menu; after the shape, 1 opens the color menu; after the color it equals 2 and the
        // card is stored.
        if(gameLevel==processCount){
          selPos++;
          processCount=0;
          
          // CardInfo takes number, graphic, color, so the shape goes in the middle; shape and
          // color hold whatever was last picked, or -1 if never set.
          userSelCard.add(new CardInfo(userSelNumber,userSelShape,userSelColor));
          numberBottomSetting();
        }
        else{
          if(processCount==0){
            shapeBottomSetting();
          }else if(processCount==1){
            colorBottomSetting();
          }
          
          processCount++;
        }

        // Checked after the commit so the last card counts; the number menu just built for a next
        // card is removed before scoring.
        if(selPos==cardCount){
          bottomContainer.removeAllViews();
          
          checkAnswer();
        }

        // Every OK press disables the button, and a menu pick enables it again, so each step needs
        // a choice.
        okB.setEnabled(false);
      }
    });

    // The first card starts at the number step with OK disabled until a number is picked.
    numberBottomSetting();
    okB.setEnabled(false);
  }
  

  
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

  /**
   * 선택할수 있는 숫자메뉴 구성
   */
  private void numberBottomSetting(){
    // bottomScrollView is put back here because the shape and color menus remove it from
    // bottomMainContainer.
    bottomMainContainer.removeAllViews();
    bottomMainContainer.addView(bottomScrollView);

    bottomContainer.removeAllViews();

    for(int i=0;i<20;i++){
      Button b = new Button(this);
      // The button text carries the index and is parsed back in the listener: text 7 selects index
      // 7 of cardNumberID.
      b.setText(i+"");
      //투명한 글자색 (알파 0)
      b.setTextColor(16777215);
      b.setBackgroundResource(numberBottomID[i]);
      b.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v){
          Button tempB = (Button)v;
          int k = Integer.parseInt(tempB.getText().toString());

          userSelNumber = k;
          numberTopSetting(k);
          // The slot's shape and color get random images as a preview; this does not touch
          // userSelShape or userSelColor.
          shapeTopSetting((int)(Math.random()*4));
          colorTopSetting((int)(Math.random()*4));

          okB.setEnabled(true);
        }
      });
      bottomContainer.addView(b);

    }
  }

  /**
   * Four shape buttons go directly into bottomMainContainer, replacing the scroll; their indexes
   * match cardGraphicID.
   */
  private void shapeBottomSetting(){
    bottomMainContainer.removeAllViews();

    for(int i=0;i<4;i++){
      Button b = new Button(this);
      b.setText(i+"");
      b.setTextColor(16777215);
      b.setBackgroundResource(shapeBottomID[i]);
      b.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v){
          Button tempB = (Button)v;
          int k = Integer.parseInt(tempB.getText().toString());
          userSelShape = k;
          shapeTopSetting(k);

          okB.setEnabled(true);
        }
      });
      bottomMainContainer.addView(b);
    }
  }

  /**
   * Works like the shape menu, with indexes into colorBottomID and cardColorID.
   */
  private void colorBottomSetting(){
    bottomMainContainer.removeAllViews();

    for(int i=0;i<4;i++){
      Button b = new Button(this);
      b.setText(i+"");
      b.setTextColor(16777215);
      b.setBackgroundResource(colorBottomID[i]);
      b.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v){
          Button tempB = (Button)v;
          int k = Integer.parseInt(tempB.getText().toString());
          userSelColor = k;

          colorTopSetting(k);

          okB.setEnabled(true);
        }
      });
      bottomMainContainer.addView(b);
    }
  }

  /**
   * The three top setters change only the slot at selPos, which must be below cardCount.
   */
  private void numberTopSetting(int number){
    SelectCardInfo tempCard = selCardInfo.get(selPos);
    tempCard.getNumberView().setBackgroundResource(CardShowAct.cardNumberID[number]);
  }

  private void shapeTopSetting(int number){
    SelectCardInfo tempCard = selCardInfo.get(selPos);
    tempCard.getShapeView().setBackgroundResource(CardShowAct.cardGraphicID[number]);
  }

  private void colorTopSetting(int number){
    SelectCardInfo tempCard = selCardInfo.get(selPos);
    tempCard.getColorView().setBackgroundResource(CardShowAct.cardColorID[number]);
  }
  
  /**
   * 사용자가 선택한 카드를 제시한 카드와 비교한후 그 결과를 보여주는 메소드
   */
  private void checkAnswer(){
    //비교하기.
    int tempSize = selCardInfo.size();
    
    boolean check = true;
    for(int i=0;i<tempSize;i++){
      
      // The i-th answer must match the card whose number is i-th in cardNumberList; the map gives
      // that card's position in cardInfo.
      int number = cardNumberList.get(i);
      CardInfo tempUserSelCard = userSelCard.get(i);
      CardInfo tempCorrectCard = CardShowAct.cardInfo.get(cardNumberMap.get(number+""));
      
      // check holds only the latest comparison, but the loop stops at the first mismatch, so true
      // after the loop means every card matched.
      check = tempCorrectCard.isEquals(tempUserSelCard);
      
      if(!check){
        break;
      }
    }

    bottomMainContainer.removeAllViews();
    Button ok = new Button(MemoryCheck.this);
    Button cancle = new Button(MemoryCheck.this);

    
    // On success, next starts a fresh CardShowAct round with new random cards at the same count
    // and level.
    if(check){
      ok.setBackgroundResource(R.drawable.push_next);
      cancle.setBackgroundResource(R.drawable.push_menuback);

      ok.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v){
          finish();
          Intent t = new Intent(MemoryCheck.this,CardShowAct.class);
          t.putExtra("cardCount", cardCount);
          t.putExtra("gameLevel", gameLevel);        
          startActivity(t);
        }
      });

      cancle.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v){
          finish();
          startActivity(new Intent(MemoryCheck.this,ConfigStart.class));
        }
      });
    }else{
      ok.setBackgroundResource(R.drawable.push_restart);
      cancle.setBackgroundResource(R.drawable.push_menuback);

      ok.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v){
          // Retry keeps the same cards and sort mode, clears the answers and returns to the number
          // step of the first slot.
          selPos = 0;
          processCount=0;
          userSelCard.clear();
          
          bottomMainContainer.removeAllViews();
          bottomMainContainer.addView(bottomScrollView);
          numberBottomSetting();
          
          
          for(int i=0;i<selCardInfo.size();i++){
            SelectCardInfo temp = selCardInfo.get(i);
            temp.numberView.setBackgroundResource(R.drawable.card_back);
            // 16777215 is 0x00FFFFFF, whose alpha is zero, so these two layers show nothing and
            // only the number layer's card back remains visible.
            temp.colorView.setBackgroundColor(16777215);
            temp.shapeView.setBackgroundColor(16777215);
          }
          
        }
      });

      cancle.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v){
          finish();
          startActivity(new Intent(MemoryCheck.this,ConfigStart.class));
        }
      });
    }
    
    bottomMainContainer.addView(ok);
    bottomMainContainer.addView(cancle);
  }
  

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if(keyCode == KeyEvent.KEYCODE_BACK){
      AlertDialog.Builder alert = new AlertDialog.Builder(MemoryCheck.this);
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
  
  /**
   * Orders Integers ascending; used when sortMode is 0.
   */
  public class AscComp implements Comparator {
    public int compare(Object o1,Object o2) {
      int integer1 = ((Integer)o1).intValue();
      int integer2 = ((Integer)o2).intValue();
      
      if(integer1<integer2){
        return -1;
      }else if(integer1>integer2){
        return 1;
      }else{
        return 0;
      }
    }
  }

  public class DescComp implements Comparator {
    /**
     * Parameters are named in swapped order, so compare(3, 8) reads integer1 = 8 and integer2 = 3
     * and returns 1, placing 3 after 8: a descending sort.
     */
    public int compare(Object o2,Object o1) {
      int integer1 = ((Integer)o1).intValue();
      int integer2 = ((Integer)o2).intValue();
      
      if(integer1<integer2){
        return -1;
      }else if(integer1>integer2){
        return 1;
      }else{
        return 0;
      }
    }
  }
  
}
