/*
 * Decodes the server's replies for the social features and encodes the matching requests.
 * readStream reads one type byte, then reads that reply's fields in the exact order the server
 * sends them. On success (result byte 0) it updates shared state: the friend, request and enemy
 * lists in Param.socialSelf, Param.friendsSocialAllMap, curSocialRole, friendsCityInformation and
 * hsRoleBuilding, plus ResourceQueueManager. Afterwards it may refresh the open FriendUI window
 * and show a PopDialog. Each sendReplyPacket_ method gets a stream from NetManager for the social
 * group and one command, writes the body, and calls addPacket to queue it.
 */
package com.uc.game.net;

import com.uc.constant.Param;
import com.uc.constant.ResourceQueueManager;
import com.uc.constant.VariableUtil;
import com.uc.game.object.CityInformation;
import com.uc.game.object.SocialObj;
import com.uc.game.object.role.Building;
import com.uc.game.tool.DebugLog;
import com.uc.game.ui.custom.FriendUI;
import com.uc.game.ui.custom.PopDialog;
import com.uc.game.ui.system.Windows;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements MessageInterface so the network layer can pass raw social replies to readStream; the
 * class is used through a shared instance from getInstance.
 */
public class NetSocial implements MessageInterface {

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static NetSocial netSocial;

	/**
	 * Returns the shared handler, creating it on the first call.
	 */
	public static NetSocial getInstance() {
		if (netSocial == null) {
			netSocial = new NetSocial();
		}
		return netSocial;
	}

	/**
	 * Each branch reads all of its fields before it checks the result byte, so the stream is fully
	 * consumed even when the server reports failure. Any exception, for example an EOFException
	 * from a short stream, is caught at the end and ignored. State changes made before the
	 * exception are kept.
	 */
	public void readStream(DataInputStream dis) {
		try {
			// This byte picks the reply kind, and the kind decides the layout of the rest of the
			// stream.
			byte typeID = dis.readByte();
			DebugLog.INFO.println("NetSocial Message ID = " + typeID);

			// 删除好友
			if (typeID == MessageDos.CSPT_SOCIAL_DELETE_FRIEND) {
				// The delete-friend, delete-request and reject-all replies are only read off the
				// stream here; these three branches change no client state.
				byte retVal = dis.readByte();
				int accountID = dis.readInt();
				int friendID = dis.readInt();
			}
			// 删除好友申请
			else if (typeID == MessageDos.CSPT_SOCIAL_DELETE_REQUEST) {
				byte retVal = dis.readByte();
				int accountID = dis.readInt();
				int requestID = dis.readInt();
			}
			// 拒绝所有好友申请
			else if (typeID == MessageDos.CSPT_SOCIAL_DELETE_ALL_REQUESTS) {
				byte retVal = dis.readByte();
				int accountID = dis.readInt();
			}
			// 查询好友列表
			else if (typeID == MessageDos.CSPT_SOCIAL_FRIENDS_LIST) {
				byte retVal = dis.readByte();
				int accountID = dis.readInt();

				// Entries go into a local list first, so the whole record set is read whether or
				// not retVal is 0.
				List<UST_FRIENDS_LIST_SOCIAL_FRIENDS_LIST> friends_list = new ArrayList<UST_FRIENDS_LIST_SOCIAL_FRIENDS_LIST>();

				// A count prefix comes first, then that many records of int, UTF string and five
				// ints; a count of 0 gives an empty list.
				int size = dis.readInt();
				for (int i = 0; i < size; i++) {
					UST_FRIENDS_LIST_SOCIAL_FRIENDS_LIST FRIENDS_LIST = new UST_FRIENDS_LIST_SOCIAL_FRIENDS_LIST();
					FRIENDS_LIST.friendID = dis.readInt();
					FRIENDS_LIST.friendName = dis.readUTF();
					FRIENDS_LIST.level = dis.readInt();
					FRIENDS_LIST.picID = dis.readInt();
					FRIENDS_LIST.isOnline = dis.readInt();
					FRIENDS_LIST.type = dis.readInt();// 0,1:好友 2:敌人 3:请求 4:其它
					FRIENDS_LIST.sos =dis.readInt();
					friends_list.add(FRIENDS_LIST);
				}
				// On success the own account id is stored, and each entry is sorted by type: 0 and
				// 1 go to friends, 3 to requests, 2 to enemies. A type such as 4 goes into none of
				// these lists. Every entry, whatever its type, is still passed to
				// addFriendsAllMap.
				if (retVal == 0) {
					Param.getInstance().socialSelf.setId(accountID);
					for (int i = 0; i < friends_list.size(); i++) {
						UST_FRIENDS_LIST_SOCIAL_FRIENDS_LIST FRIENDS_LIST = (UST_FRIENDS_LIST_SOCIAL_FRIENDS_LIST) friends_list
								.get(i);
						SocialObj social = new SocialObj(FRIENDS_LIST.friendID,
								FRIENDS_LIST.friendName, FRIENDS_LIST.type,FRIENDS_LIST.isOnline);
						social.setLevel(FRIENDS_LIST.level);
						social.setPngID(FRIENDS_LIST.picID);
						social.setSos(FRIENDS_LIST.sos);
						if(FRIENDS_LIST.type==0||FRIENDS_LIST.type==1){
							Param.getInstance().socialSelf.addItem(social);
						}
						else if(FRIENDS_LIST.type==3){
							Param.getInstance().socialSelf.addRequestItem(social);
						}
						else if(FRIENDS_LIST.type==2){
							Param.getInstance().socialSelf.addEnemyItem(social);
						}
						ResourceQueueManager.getInstance().addFriendsAllMap(social);
					}
				}
			}
			// 好友申请列表
			else if (typeID == MessageDos.CSPT_SOCIAL_REQUEST_LIST) {
				byte retVal = dis.readByte();
				int accountID = dis.readInt();

				// Each request record is an int id and a UTF name; this branch only fills a local
				// list and changes no shared state.
				List<UST_REQUEST_LIST_SOCIAL_REQUEST_LIST> request_list = new ArrayList<UST_REQUEST_LIST_SOCIAL_REQUEST_LIST>();

				int size = dis.readInt();
				for (int i = 0; i < size; i++) {
					UST_REQUEST_LIST_SOCIAL_REQUEST_LIST REQUEST_LIST = new UST_REQUEST_LIST_SOCIAL_REQUEST_LIST();
					REQUEST_LIST.requestID = dis.readInt();
					REQUEST_LIST.requestName = dis.readUTF();
					request_list.add(REQUEST_LIST);
				}

			} else if(typeID == MessageDos.CSPT_SOCIAL_ADDFRIEND){
				// The add-friend reply has seven fields in fixed order, all read before the result
				// check.
				byte retVal = dis.readByte();
				int friendID = dis.readInt();// 好友的accountID
				String friendName = dis.readUTF();// 好友的昵称
				int level = dis.readInt();// 好友的等级
				int picID = dis.readInt();// 好友的头像
				int isOnline = dis.readInt();// 好友是否在线
				int type = dis.readInt();// 向对方发送的好友类型
				// On success the new friend is appended to the friends list and registered with
				// ResourceQueueManager before the all-players list is updated.
				if (retVal == 0) {
					SocialObj social = new SocialObj(friendID, friendName,type,isOnline);
					social.setLevel(level);
					social.setPngID(picID);
					Param.getInstance().socialSelf.addItem(social);
					ResourceQueueManager.getInstance().addFriendsAllMap(social);
					//把所有好友列表內玩家的添加状态改变
					int num=0;
					// friendsSocialAllMap is null until the all-players reply has arrived; in that
					// case num stays 0 and the loop is skipped.
					if(Param.getInstance().friendsSocialAllMap!=null){
						num=Param.getInstance().friendsSocialAllMap.size();
					}
					// Only the first entry whose id matches is set to type 0, and then the loop
					// stops.
					for(int i=0;i<num;i++){
						SocialObj socialf=(SocialObj)Param.getInstance().friendsSocialAllMap.get(i);
						if(socialf.getId()==friendID){
							socialf.setType(0);
							break;
						}
					}
					String message="请求已发出, 可以到好友界面查看";
					// The window is looked up by ID 22 and cast to FriendUI; refreshListData runs
					// only if that window is currently open.
					if (Windows.getInstance().isContains(22)) {
						FriendUI friendUI = (FriendUI) Windows
								.getInstance()
								.getWindowByID((byte) 22);
						if (friendUI != null) {
							friendUI.refreshListData();
						}
					}
					PopDialog.showDialog(message);
				}
			}
			// 好友申请
			else if (typeID == MessageDos.CSPT_SOCIAL_REQUEST_TO_FRIEND) {
				// This reply has eight fields; message starts empty and stays empty for any
				// combination that none of the branches below sets.
				byte retVal = dis.readByte();
				int type = dis.readInt();// 操作类型 0: 添加加友 1: 删除好友
				int socialtype = dis.readInt();// 所发起或添加的类型 0:好友 1:好友 2:敌人 3:邀请加为好友
				int accountID = dis.readInt();// 好友的accountID
				String friendName = dis.readUTF();// 好友的昵称
				int level = dis.readInt();// 好友的等级
				int picID = dis.readInt();// 好友的头像
				int isOnline = dis.readInt();
				String message="";
				if (retVal == 0) {
					SocialObj social = new SocialObj(accountID, friendName,socialtype,isOnline);
					social.setLevel(level);
					social.setPngID(picID);
					// Add path. When socialtype is 0 or 1, the request list is searched first and
					// then the friends list. For example, if account 42 is only in the friends
					// list, that entry's type becomes 1 and the success text is used. If 42 is in
					// neither list, the failure text is used.
					if(type==0){
						if(socialtype==0||socialtype==1){
							// 在申请列表中找到则转为好友
							boolean find=false;
							int num=Param.getInstance().socialSelf.getRequestNum();
							for(int i=0;i<num;i++){
								if(((SocialObj)Param.getInstance().socialSelf.getRequestList().get(i)).getId()==accountID){
									// The loop ends right after this removal, so its upper bound,
									// read before the loop, is never used on the shortened list.
									Param.getInstance().socialSelf.getRequestList().remove(i);
									Param.getInstance().socialSelf.addItem(social);
									find=true;
									break;
								}
							}
							// 否则在好友列表中找到则改为类型1
							if(!find){
								num=Param.getInstance().socialSelf.getFriendsNum();
								for(int i=0;i<num;i++){
									if(((SocialObj)Param.getInstance().socialSelf.getFriendsList().get(i)).getId()==accountID){
										((SocialObj)Param.getInstance().socialSelf.getFriendsList().get(i)).setType(1);
										find=true;
										break;
									}
								}
							}
							if(find){
								message =friendName+"  成为您的好友";
							}else{
								message ="加好友失败";
							}
						}
						else if(socialtype==3){
							// 添加到申请列表
							Param.getInstance().socialSelf.addRequestItem(social);
							message =friendName+" 请求加您为好友";
						}
						// Runs for every socialtype on the add path, including values such as 2
						// that set no message.
						ResourceQueueManager.getInstance().addFriendsAllMap(social);
					} else if (type == 1) {
						// 从好友列表删除对方
						boolean find=false;
						int num=Param.getInstance().socialSelf.getFriendsNum();
						for(int i=0;i<num;i++){
							if(((SocialObj)Param.getInstance().socialSelf.getFriendsList().get(i)).getId()==accountID){
								Param.getInstance().socialSelf.getFriendsList().remove(i);
								find=true;
								break;
							}
						}
						if(Param.getInstance().friendsSocialAllMap!=null){
							//把所有好友列表內玩家的添加状态改变
							int friendsNum=Param.getInstance().friendsSocialAllMap.size();
							// In the all-players list, only an entry with the same id that is
							// still marked type 0 is set back to type 4; entries with other types
							// are left alone.
							for(int i=0;i<friendsNum;i++){
								SocialObj socialf=(SocialObj)Param.getInstance().friendsSocialAllMap.get(i);
								if(socialf.getId()==accountID&&socialf.getType()==0){
									SocialObj sociallist=(SocialObj)Param.getInstance().friendsSocialAllMap.get(i);
									sociallist.setType(4);
									break;
								}
							}
						}
						
						if(!find){
							int rnum=Param.getInstance().socialSelf.getRequestNum();
							for(int i=0;i<rnum;i++){
								if(((SocialObj)Param.getInstance().socialSelf.getRequestList().get(i)).getId()==accountID){
									Param.getInstance().socialSelf.getRequestList().remove(i);
									find=true;
									break;
								}
							}
						}
						if (find) {
							message="删除 玩家   "+friendName;
						}
						else{
							message="请求失败";
						}
						ResourceQueueManager.getInstance().deleteFriendsAllMap(accountID);
					}
					//若正在查看对方的详细情况则更新
					if(type==0&&Param.getInstance().curSocialRole!=null&&Param.getInstance().curSocialRole.getId()==accountID){
						Param.getInstance().curSocialRole=social;
					}
				}else{
					// On failure no list changes, but the window refresh and the dialog below
					// still run.
					message="操作失败";
				}
				// The refresh and the dialog run on both success and failure for this reply.
				if (Windows.getInstance().isContains(22)) {
					FriendUI friendUI = (FriendUI) Windows
							.getInstance()
							.getWindowByID((byte) 22);
					if (friendUI != null) {
						friendUI.refreshListData();
					}
				}
				PopDialog.showDialog(message);
			}
			// 查询所有玩家列表
			else if (typeID == MessageDos.CSPT_SOCIAL_OTHER_PLAYERS_LIST) {
				byte retVal = dis.readByte();

				List<UST_OTHERPLAYER_LIST_SOCIAL_OTHER_PLAYERS_LIST> otherPlayer_list = new ArrayList<UST_OTHERPLAYER_LIST_SOCIAL_OTHER_PLAYERS_LIST>();

				// Each other-player record is an int id, a UTF name and three ints: level, icon
				// and online flag.
				int size = dis.readInt();
				for (int i = 0; i < size; i++) {
					UST_OTHERPLAYER_LIST_SOCIAL_OTHER_PLAYERS_LIST OTHER_PLAYERS_LIST = new UST_OTHERPLAYER_LIST_SOCIAL_OTHER_PLAYERS_LIST();
					OTHER_PLAYERS_LIST.otherPlayerID = dis.readInt();
					OTHER_PLAYERS_LIST.otherPlayerName = dis.readUTF();
					OTHER_PLAYERS_LIST.otherPlayerLv = dis.readInt();
					OTHER_PLAYERS_LIST.otherPlayerIcon = dis.readInt();
					OTHER_PLAYERS_LIST.otherPlayerIsOnline = dis.readInt();

					otherPlayer_list.add(OTHER_PLAYERS_LIST);
				}
				if (retVal == 0) {
					size = otherPlayer_list.size();
					// On success the all-players list is replaced by a new list sized to the
					// count. Every entry starts as type 4, so type changes made earlier by the add
					// or delete replies are dropped.
					Param.getInstance().friendsSocialAllMap=new ArrayList<SocialObj>(size);
					for (int i = 0; i < size; i++) {
						UST_OTHERPLAYER_LIST_SOCIAL_OTHER_PLAYERS_LIST OTHER_PLAYERS_LIST = (UST_OTHERPLAYER_LIST_SOCIAL_OTHER_PLAYERS_LIST) otherPlayer_list.get(i);
						SocialObj social = new SocialObj();
						social.setId(OTHER_PLAYERS_LIST.otherPlayerID);
						social.setName(OTHER_PLAYERS_LIST.otherPlayerName);
						social.setPngID(OTHER_PLAYERS_LIST.otherPlayerIcon);
						social.setLevel(OTHER_PLAYERS_LIST.otherPlayerLv);
						social.setType(4);
						social.setIsOnLine(OTHER_PLAYERS_LIST.otherPlayerIsOnline);
						Param.getInstance().friendsSocialAllMap.add(social);
						ResourceQueueManager.getInstance().addFriendsAllMap(social);
					}
					// Unlike the add and delete replies, this refresh happens only on success, and
					// no dialog is shown.
					if (Windows.getInstance().isContains(22)) {
						FriendUI friendUI = (FriendUI) Windows
								.getInstance()
								.getWindowByID((byte) 22);
						if (friendUI != null) {
							friendUI.refreshListData();
						}
					}
					
				}
			}
			// 查看好友首都
			else if (typeID == MessageDos.CSPT_SOCIAL_LOOKUP_FRIEND) {
				// The lookup reply starts with id, name, level, exp and max exp, then has fourteen
				// ints that are read and discarded.
				byte retVal = dis.readByte();
				int otherPlayerID = dis.readInt();
				String otherPlayerName = dis.readUTF();
				int otherPlayerLv = dis.readInt();
				int otherPlayerExp = dis.readInt();
				int otherPlayerExpMax = dis.readInt();
				// 未使用的玩家数据
				dis.readInt();
				dis.readInt();
				dis.readInt();
				dis.readInt();
				dis.readInt();
				dis.readInt();
				dis.readInt();
				dis.readInt();
				dis.readInt();
				dis.readInt();
				dis.readInt();
				dis.readInt();
				dis.readInt();
				dis.readInt();

				List<UST_BUILDINGLIST_SOCIAL_LOOKUP_FRIEND> buildingList = new ArrayList<UST_BUILDINGLIST_SOCIAL_LOOKUP_FRIEND>();

				// Building records follow the count. Each record mixes ints, UTF strings and two
				// single-byte soldier types, in exactly this order.
				int size = dis.readInt();
				for (int i = 0; i < size; i++) {
					UST_BUILDINGLIST_SOCIAL_LOOKUP_FRIEND LOOKUP_FRIEND = new UST_BUILDINGLIST_SOCIAL_LOOKUP_FRIEND();
					LOOKUP_FRIEND.buildingId = dis.readInt();
					LOOKUP_FRIEND.buildingType = dis.readInt();
					LOOKUP_FRIEND.level = dis.readInt();
					LOOKUP_FRIEND.buildingStatus = dis.readInt();
					LOOKUP_FRIEND.stateNum = dis.readInt();
					LOOKUP_FRIEND.statePeriod = dis.readInt();
					LOOKUP_FRIEND.x = dis.readInt();
					LOOKUP_FRIEND.y = dis.readInt();
					LOOKUP_FRIEND.animationId = dis.readInt();
					LOOKUP_FRIEND.imageId = dis.readUTF();
					LOOKUP_FRIEND.width = dis.readInt();
					LOOKUP_FRIEND.height = dis.readInt();
					LOOKUP_FRIEND.floorArea = dis.readInt();
					LOOKUP_FRIEND.soldierType1 = dis.readByte();
					LOOKUP_FRIEND.soldierType1Num = dis.readInt();
					LOOKUP_FRIEND.soldierType2 = dis.readByte();
					LOOKUP_FRIEND.soldierType2Num = dis.readInt();
					LOOKUP_FRIEND.product1time = dis.readInt();
					LOOKUP_FRIEND.product1num = dis.readInt();
					LOOKUP_FRIEND.product2time = dis.readInt();
					LOOKUP_FRIEND.product2num = dis.readInt();
					LOOKUP_FRIEND.product3time = dis.readInt();
					LOOKUP_FRIEND.product3num = dis.readInt();
					LOOKUP_FRIEND.product4time = dis.readInt();
					LOOKUP_FRIEND.product4num = dis.readInt();
					LOOKUP_FRIEND.topcpu1type = dis.readInt();
					LOOKUP_FRIEND.topcpu1level = dis.readInt();
					LOOKUP_FRIEND.topcpu1memo = dis.readUTF();
					LOOKUP_FRIEND.topcpu2type = dis.readInt();
					LOOKUP_FRIEND.topcpu2level = dis.readInt();
					LOOKUP_FRIEND.topcpu2memo = dis.readUTF();
					LOOKUP_FRIEND.topcpu3type = dis.readInt();
					LOOKUP_FRIEND.topcpu3level = dis.readInt();
					LOOKUP_FRIEND.topcpu3memo = dis.readUTF();
					LOOKUP_FRIEND.topcpu4type = dis.readInt();
					LOOKUP_FRIEND.topcpu4level = dis.readInt();
					LOOKUP_FRIEND.topcpu4memo = dis.readUTF();
					
					LOOKUP_FRIEND.fixSilver = dis.readInt();
					LOOKUP_FRIEND.fixWood = dis.readInt();
					LOOKUP_FRIEND.fixCoin = dis.readInt();
					LOOKUP_FRIEND.fixCash = dis.readInt();

					buildingList.add(LOOKUP_FRIEND);
				}
				// Icon, online flag and sos come after the building list, so they can only be read
				// once every building record has been consumed.
				int picID = dis.readInt();
				int isOnline = dis.readInt();
				int sos =dis.readInt();
				if (retVal == 0) {
					// When no role is being viewed, a new one is created with type 4. A name
					// already on curSocialRole wins over the packet's name and is also used as the
					// city name.
					if(Param.getInstance().curSocialRole==null){
						Param.getInstance().curSocialRole = new SocialObj();
						Param.getInstance().curSocialRole.setType(4);
					}
					if(Param.getInstance().curSocialRole.getName()!=null){
						otherPlayerName=Param.getInstance().curSocialRole.getName();
					}
					Param.getInstance().curSocialRole.setId(otherPlayerID);
					Param.getInstance().curSocialRole.setName(otherPlayerName);
					Param.getInstance().curSocialRole.setLevel(otherPlayerLv);
					Param.getInstance().curSocialRole.setIsOnLine(isOnline);
					Param.getInstance().curSocialRole.setPngID(picID);
					Param.getInstance().curSocialRole.setSos(sos);
					
					// A new CityInformation replaces the one stored before, so only the most
					// recently viewed city is kept.
					CityInformation information = new CityInformation();
					information.setLevel(otherPlayerLv);
					information.setHeadIcon(picID);
					information.setExp(otherPlayerExp);// 当前经验值
					information.setMaxExp(otherPlayerExpMax);
					information.setCityName(otherPlayerName);
					Param.getInstance().friendsCityInformation = information;

					/***** 好友建筑 *********/
					size = buildingList.size();
					// Each decoded record becomes a new Building and is handed to
					// addFriendsBuilding; the local variables just unpack the record's fields.
					for (int i = 0; i < size; i++) {
						UST_BUILDINGLIST_SOCIAL_LOOKUP_FRIEND INQUIRE_ALL_BUILDINGS = (UST_BUILDINGLIST_SOCIAL_LOOKUP_FRIEND) buildingList
								.get(i);
						
						int buildingId =  INQUIRE_ALL_BUILDINGS.buildingId;
						int buildingType =  INQUIRE_ALL_BUILDINGS.buildingType;
						int level =  INQUIRE_ALL_BUILDINGS.level;
						int buildingStatus =  INQUIRE_ALL_BUILDINGS.buildingStatus;
						int statenum =  INQUIRE_ALL_BUILDINGS.stateNum;
						int statePeriod =  INQUIRE_ALL_BUILDINGS.statePeriod;
						int _x =  INQUIRE_ALL_BUILDINGS.x;
						int _y = INQUIRE_ALL_BUILDINGS.y;
						int _anuID =  INQUIRE_ALL_BUILDINGS.animationId;
						String _pngID =  INQUIRE_ALL_BUILDINGS.imageId;
						int _width =  INQUIRE_ALL_BUILDINGS.width;
						int _height =  INQUIRE_ALL_BUILDINGS.height;
						int _area =  INQUIRE_ALL_BUILDINGS.floorArea;

						byte soldierType1 =  INQUIRE_ALL_BUILDINGS.soldierType1;
						int soldierType1Num =  INQUIRE_ALL_BUILDINGS.soldierType1Num;
						byte soldierType2 =  INQUIRE_ALL_BUILDINGS.soldierType2;
						int soldierType2Num =  INQUIRE_ALL_BUILDINGS.soldierType2Num;

						int product1time =  INQUIRE_ALL_BUILDINGS.product1time;
						int product1num =  INQUIRE_ALL_BUILDINGS.product1num;
						int product2time =  INQUIRE_ALL_BUILDINGS.product2time;
						int product2num =  INQUIRE_ALL_BUILDINGS.product2num;
						int product3time =  INQUIRE_ALL_BUILDINGS.product3time;
						int product3num =  INQUIRE_ALL_BUILDINGS.product3num;
						int product4time =  INQUIRE_ALL_BUILDINGS.product4time;
						int product4num =  INQUIRE_ALL_BUILDINGS.product4num;

						int topcpu1type =  INQUIRE_ALL_BUILDINGS.topcpu1type;
						int topcpu1level =  INQUIRE_ALL_BUILDINGS.topcpu1level;
						String topcpu1memo =  INQUIRE_ALL_BUILDINGS.topcpu1memo;
						int topcpu2type =  INQUIRE_ALL_BUILDINGS.topcpu2type;
						int topcpu2level =  INQUIRE_ALL_BUILDINGS.topcpu2level;
						String topcpu2memo =  INQUIRE_ALL_BUILDINGS.topcpu2memo;
						int topcpu3type =  INQUIRE_ALL_BUILDINGS.topcpu3type;
						int topcpu3level =  INQUIRE_ALL_BUILDINGS.topcpu3level;
						String topcpu3memo =  INQUIRE_ALL_BUILDINGS.topcpu3memo;
						int topcpu4type =  INQUIRE_ALL_BUILDINGS.topcpu4type;
						int topcpu4level =  INQUIRE_ALL_BUILDINGS.topcpu4level;
						String topcpu4memo =  INQUIRE_ALL_BUILDINGS.topcpu4memo;

						int fixSilver = INQUIRE_ALL_BUILDINGS.fixSilver;
						int fixWood = INQUIRE_ALL_BUILDINGS.fixWood;
						int fixCoin = INQUIRE_ALL_BUILDINGS.fixCoin;
						int fixCash = INQUIRE_ALL_BUILDINGS.fixCash;
						
						Building _building = new Building();

						_building.rolePro.setType(buildingType);
						_building.rolePro.setRecruitNeedTime(statePeriod);
						_building.rolePro.setLevel(level);
						_building.rolePro.setState(buildingStatus);
						_building.setCurProductNum(statenum);
						_building.setSoldierTypeOne(soldierType1);
						_building.setSoldierTypeOneNum(soldierType1Num);
						_building.setSoldierTypeTwo(soldierType2);
						_building.setSoldierTypeTwoNum(soldierType2Num);

						_building.setProduct1time(product1time);
						_building.setProduct1num(product1num);
						_building.setProduct2time(product2time);
						_building.setProduct2num(product2num);
						_building.setProduct3time(product3time);
						_building.setProduct3num(product3num);
						_building.setProduct4time(product4time);
						_building.setProduct4num(product4num);

						_building.setFixNeedSilver(fixSilver);// 需要修复的银币
						_building.setFixNeedWood(fixWood);// 需要修复的木材
						_building.setFixNeedCoin(fixCoin);// 需要修复的钢铁
						_building.setFixNeedCash(fixCash);// 需要修复的预付款

						_building.setbuildingSearch1(topcpu1type, topcpu1level, topcpu1memo);
						_building.setbuildingSearch2(topcpu2type, topcpu2level, topcpu2memo);
						_building.setbuildingSearch3(topcpu3type, topcpu3level, topcpu3memo);
						_building.setbuildingSearch4(topcpu4type, topcpu4level, topcpu4memo);
						// 建筑搜索数据
						_building.searchObjList = null;
						// The search list is rebuilt with slots 1 to 4 in order, each read back
						// from the setters called just above.
						_building.searchObjList = new ArrayList<>();
						_building.searchObjList.add(_building.getbuildingSearch1());
						_building.searchObjList.add(_building.getbuildingSearch2());
						_building.searchObjList.add(_building.getbuildingSearch3());
						_building.searchObjList.add(_building.getbuildingSearch4());

						// A status from 5 to 8 inclusive sets completeFriensState; for example, 6
						// sets it, while 4 or 9 leave it at the Building's own default.
						if (buildingStatus >= 5 && buildingStatus <= 8){
							_building.completeFriensState = true;
						}
						// Position and image data come last. setAction then reads the state stored
						// by rolePro.setState above, so it must run after that call.
						_building.setInitialPosition(buildingId, _x, _y, _anuID, _pngID, _width, _height, _area);

						_building.setAction((byte) 1,(byte) _building.rolePro.getState());
						ResourceQueueManager.getInstance().addFriendsBuilding(_building);
					}
					// Priority order: a defend list for the viewed role's id gives 1, then sos 2
					// gives 2, then sos 1 gives 3, and anything else gives 0. For example, sos 2
					// with a defend list present still gives 1.
					if(ResourceQueueManager.getInstance().getExternalDefendList(Param.getInstance().curSocialRole.getId())!=null){
						VariableUtil.friendCityState =1;
					}else if(sos==2){
						VariableUtil.friendCityState =2;
					}else if(sos==1){
						VariableUtil.friendCityState =3;
					}else{
						VariableUtil.friendCityState =0;
					}
				}
			} 
			// 与好友互动
			else if (typeID == MessageDos.CSPT_SOCIAL_INTERACT) {
				// The interact reply has four fields; the values of retType that are not handled
				// below change nothing.
				byte retVal = dis.readByte();
				int retType = dis.readInt();
				int targetBuildingID = dis.readInt();
				int newNum = dis.readInt();
				if (retVal == 0) {
					/**
					 * 建筑升级
					 */
					if (5 == retType) {
						// For retType 5, the target must be in the player's own hsRoleBuilding
						// map. Its countdown drops by newNum milliseconds and is clamped at 0. For
						// example, 10000 minus 3000 gives 7000, while 10000 minus 12000 gives 0.
						if (Param.getInstance().hsRoleBuilding != null
								&& Param.getInstance().hsRoleBuilding
										.containsKey(new Integer(
												targetBuildingID))) {
							Building building = (Building) Param.getInstance().hsRoleBuilding
									.get(new Integer(targetBuildingID));
							long curTime = ((Building) building)
									.getCountdownTime().getSurplusMillis();
							long newTime = 0l;
							if (curTime - newNum > 0) {
								newTime = curTime - newNum;
							}
							((Building) building).getCountdownTime()
									.setSurplusMillis(newTime);
						}
					}
					/**
					 * 帮助好友 产兵营
					 */
					else if (7 == retType) {
						if (Param.getInstance().hsRoleBuilding != null
								&& Param.getInstance().hsRoleBuilding
										.containsKey(new Integer(
												targetBuildingID))) {
							Building building = (Building) Param.getInstance().hsRoleBuilding
									.get(new Integer(targetBuildingID));
							// For retType 7, each counter is reduced only when it is strictly
							// greater than newNum. For example, a count of 5 with newNum 5 stays
							// 5, while 8 with newNum 3 becomes 5.
							if (building.curSoldierTypeNum > newNum) {
								building.curSoldierTypeNum -= newNum;
							}
							if (building.getCurProductNum() > newNum) {
								int num = building.getCurProductNum() - newNum;
								building.setCurProductNum(num);
							}
						}
					}
				}
			}
			// 获取玩家的全部名将
			else if (typeID == MessageDos.CSPT_SOCIAL_HEROLIST) {
				// This reply has no result byte. It starts with the account id, then a hero count
				// followed by eight fields per hero, which are decoded into a local list only.
				int accountID = dis.readInt();

				List<UST_HEROLISTINFO_SOCIAL_HEROLIST> heroListInfo = new ArrayList<UST_HEROLISTINFO_SOCIAL_HEROLIST>();

				int heroNum = dis.readInt();
				for (int i = 0; i < heroNum; i++) {
					UST_HEROLISTINFO_SOCIAL_HEROLIST HEROLIST = new UST_HEROLISTINFO_SOCIAL_HEROLIST();
					HEROLIST.heroName = dis.readUTF();
					HEROLIST.junxian = dis.readInt();
					HEROLIST.level = dis.readInt();
					HEROLIST.icon = dis.readInt();
					HEROLIST.animationId = dis.readInt();
					HEROLIST.hp = dis.readInt();
					HEROLIST.attack = dis.readInt();
					HEROLIST.defense = dis.readInt();
					heroListInfo.add(HEROLIST);
				}
			}
		} catch (Exception e) {
		}
	}

	// 删除好友
	public int sendReplyPacket_social_delete_friend(int accountID,
			int friendID, byte noUse) {
		try {
			// getDOS selects the social group and command, the writes form the body, and addPacket
			// queues it. This method and every sender below it return 0, whether or not an
			// exception was caught and logged.
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_social,
					MessageDos.CSPT_SOCIAL_DELETE_FRIEND);
			dos.writeInt(accountID);
			dos.writeInt(friendID);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	// 删除好友申请
	public int sendReplyPacket_social_delete_request(int accountID,
			int requestID, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_social,
					MessageDos.CSPT_SOCIAL_DELETE_REQUEST);
			dos.writeInt(accountID);
			dos.writeInt(requestID);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	// 拒绝所有好友申请
	public int sendReplyPacket_social_delete_all_requests(int accountID, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_social,
					MessageDos.CSPT_SOCIAL_DELETE_ALL_REQUESTS);
			// The body is only the account id.
			dos.writeInt(accountID);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	// 查询好友列表
	public int sendReplyPacket_social_friends_list(int accountID, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_social,
					MessageDos.CSPT_SOCIAL_FRIENDS_LIST);
			// The reply is handled by the friends-list branch above, which sorts entries by their
			// type.
			dos.writeInt(accountID);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	// 查询好友申请列表
	public int sendReplyPacket_social_request_list(int accountID, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_social,
					MessageDos.CSPT_SOCIAL_REQUEST_LIST);
			// The reply is the request-list branch, which only reads its records.
			dos.writeInt(accountID);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	// 发起好友申请
	public int sendReplyPacket_social_addfriend(int nameType, String requestName, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_social,
					MessageDos.CSPT_SOCIAL_ADDFRIEND);
			// writeUTF uses modified UTF-8 with a two-byte length prefix, so a name longer than
			// 65535 encoded bytes throws UTFDataFormatException, which the catch block logs.
			dos.writeInt(nameType);
			dos.writeUTF(requestName);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}
	
	// 好友操作 (添加/删除)
	public int sendReplyPacket_social_request_to_friend(int accountID, int type, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_social,
					MessageDos.CSPT_SOCIAL_REQUEST_TO_FRIEND);
			// The account id is written first and then the operation type, which the reply handled
			// above echoes back.
			dos.writeInt(accountID);
			dos.writeInt(type);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	// 获取全部玩家列表
	public int sendReplyPacket_social_other_players_list(byte noUse) {
		try {
			// This request has no body; the stream getDOS returns is not kept, and only the header
			// is queued.
			NetManager.getDOS(MessageDos.message_social,
					MessageDos.CSPT_SOCIAL_OTHER_PLAYERS_LIST);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	// 查看好友首都
	public int sendReplyPacket_social_lookup_friend(int accountID, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_social,
					MessageDos.CSPT_SOCIAL_LOOKUP_FRIEND);
			// The reply fills curSocialRole, keeping any name already set on it, and loads the
			// friend's buildings into ResourceQueueManager.
			dos.writeInt(accountID);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	// 与好友互动
	public int sendReplyPacket_social_interact(int targetAccountID, int targetBuildingID, int type,
			byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_social,
					MessageDos.CSPT_SOCIAL_INTERACT);
			// Three ints in this order: target account, target building, interaction type.
			dos.writeInt(targetAccountID);
			dos.writeInt(targetBuildingID);
			dos.writeInt(type);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	// 获取所有名将
	public int sendReplyPacket_social_herolist(int targetAccountID, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_social,
					MessageDos.CSPT_SOCIAL_HEROLIST);
			// The reply starts straight with the account id, not a result byte.
			dos.writeInt(targetAccountID);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	/**
	 * One decoded friends-list record; readStream copies these fields into a SocialObj.
	 */
	public static class UST_FRIENDS_LIST_SOCIAL_FRIENDS_LIST {
		public int friendID;
		public String friendName;
		public int level;
		public int picID;
		public int isOnline;
		/**
		 * Chooses which socialSelf list the record joins in readStream.
		 */
		public int type;
		public int sos;
	}

	/**
	 * One decoded request-list record: id and name.
	 */
	public static class UST_REQUEST_LIST_SOCIAL_REQUEST_LIST {
		public int requestID;
		public String requestName;
	}

	/**
	 * One decoded all-players record; readStream turns each one into a SocialObj of type 4.
	 */
	public static class UST_OTHERPLAYER_LIST_SOCIAL_OTHER_PLAYERS_LIST {
		public int otherPlayerID;
		public String otherPlayerName;
		public int otherPlayerLv;
		public int otherPlayerIcon;
		public int otherPlayerIsOnline;
	}

	/**
	 * One decoded building record from the lookup reply; the field order matches the order in
	 * which readStream reads them.
	 */
	public static class UST_BUILDINGLIST_SOCIAL_LOOKUP_FRIEND {
		public int buildingId;
		public int buildingType;
		public int level;
		/**
		 * Stored with rolePro.setState and later passed to setAction; the values 5 to 8 also set
		 * completeFriensState.
		 */
		public int buildingStatus;
		/**
		 * Becomes the building's current product number.
		 */
		public int stateNum;
		/**
		 * Passed to rolePro.setRecruitNeedTime.
		 */
		public int statePeriod;
		public int x;
		public int y;
		public int animationId;
		public String imageId;
		public int width;
		public int height;
		public int floorArea;
		/**
		 * Read as a single byte, unlike the counts next to it, which are ints.
		 */
		public byte soldierType1;
		public int soldierType1Num;
		public byte soldierType2;
		public int soldierType2Num;
		public int product1time;
		public int product1num;
		public int product2time;
		public int product2num;
		public int product3time;
		public int product3num;
		public int product4time;
		public int product4num;
		/**
		 * The four topcpu type, level and memo triples fill search slots 1 to 4 in order.
		 */
		public int topcpu1type;
		public int topcpu1level;
		public String topcpu1memo;
		public int topcpu2type;
		public int topcpu2level;
		public String topcpu2memo;
		public int topcpu3type;
		public int topcpu3level;
		public String topcpu3memo;
		public int topcpu4type;
		public int topcpu4level;
		public String topcpu4memo;
		public int fixSilver;// 需要修复的银币
		public int fixWood;// 需要修复的木材
		public int fixCoin;// 需要修复的钢铁
		public int fixCash;// 需要修复的预付款
	}

	/**
	 * One decoded hero record from the hero-list reply; each record is read as a UTF name followed
	 * by seven ints.
	 */
	public static class UST_HEROLISTINFO_SOCIAL_HEROLIST {
		public String heroName;
		public int junxian;
		public int level;
		public int icon;
		public int animationId;
		public int hp;
		public int attack;
		public int defense;
	}
}
