package com.jw.ad.memory;

/**
 * 카드 한장에 대한 정보를 가지고 있는 클래스
 *
 */
public class CardInfo {
    //해당 카드의 숫자
	int cardNumber;
  //해당 카드의 모양
	int cardGraphic;
  //해당 카드의 색
	int cardColor;

	CardInfo(int number, int graphic, int color){
		cardNumber = number;
		cardGraphic = graphic;
		cardColor = color;
	}
	
	/**
	 * 입력받은 카드와 이 카드를 비교하는 메소드
	 * @param tempCard 입력 받은 카드
	 * @return 두 카드가 모두 같으면 true, 아니면 false;
	 */
	public boolean isEquals(CardInfo tempCard){
		boolean isEqual = true;
		
		if(cardNumber!=tempCard.cardNumber){
			isEqual = false;
		}
		// A graphic or color of -1 on the given card matches any value; the number must always be
		// equal.
		if(tempCard.cardGraphic!=-1 && cardGraphic!=tempCard.cardGraphic){
			isEqual = false;
		}
		if(tempCard.cardColor!=-1 && cardColor!=tempCard.cardColor){
			isEqual = false;
		}
		
		return isEqual;
	}
}
