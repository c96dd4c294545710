/*
 * Shows pop-up dialogs for acting on another player in the social screens. Each dialog picks its
 * title and buttons from a relationship type code, and each button click becomes a command string
 * sent through GameView.getGv().SND, with GameView.isNetloading raised first. The static
 * l_emaildata array is the shared state: setEmailData or the array-taking addInteractiveSocial
 * fills it, and every click listener re-reads it when the click happens, not when the dialog
 * opened. deleteFriend and deleteFriendRequeset put a second confirmation dialog in front of the
 * command they send.
 */
package com.uc.game.object;

import com.uc.GameView;
import com.uc.constant.Param;
import com.uc.game.ui.custom.EmailSingleUI;
import com.uc.game.ui.custom.PopDialog;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.system.Windows;

public class SocialDataManager {
	/**
	 * Holds the last record for the other player, read through the D_ indexes below; a record such
	 * as {"3", iconId, level, userId, name} gives type 3. It is public and static, so open
	 * listeners read whatever record was assigned last.
	 */
	public static String[] l_emaildata = null;
	/**
	 * Index of the relationship type code. The dialogs handle 0 (friend request not yet accepted),
	 * 1 (ally), and 3 and 4 (not allies).
	 */
	private static final int D_TYPE = 0;
	private static final int D_ICONID = 1;
	private static final int D_LVL = 2;
	private static final int D_USERID = 3;
	private static final int D_NAME = 4;

	/**
	 * Stores the record and copies its type code into GameView.friendsType. A null record clears
	 * l_emaildata and leaves friendsType unchanged.
	 */
	public static void setEmailData(String[] emailData) {
		l_emaildata = emailData;
		if (l_emaildata != null) {
			GameView.friendsType = Integer.parseInt(l_emaildata[D_TYPE]);
		}
	}

	/**
	 * Replaces l_emaildata with the given record, clears Param's buildingList and builds a fresh
	 * curSocialRole from the record's name and type.
	 */
	public static void addInteractiveSocial(String[] social) {
		Param.getInstance().buildingList = null;
		l_emaildata = social;
		Param.getInstance().curSocialRole = new SocialObj();
		Param.getInstance().curSocialRole
				.setName(l_emaildata[D_NAME]);
		Param.getInstance().curSocialRole.setType(Integer
				.parseInt(l_emaildata[D_TYPE]));
		int type = Param.getInstance().curSocialRole.getType();
		String strTitle = Param.getInstance().curSocialRole.getName();
		String[] strButton = null;
		// Type 1 gives the title name + " 是你的盟友" with the buttons view, message, delete friend and
		// cancel. Type 3 puts delete request where message was and offers add friend. A type other
		// than 0, 1, 3 or 4 leaves strButton null.
		if (type == 0) {
			strTitle += "! 尚未通过你的好友申请";
			strButton = new String[] { "查看", "留言", "删除好友", "取消" };
		} else if (type == 1) {
			strTitle += " 是你的盟友";
			strButton = new String[] { "查看", "留言", "删除好友", "取消" };
		} else if (type == 3) {
			strTitle  += " 不是你的盟友";
			strButton = new String[] { "查看", "删除请求", "加为好友", "取消" };
		} else if (type == 4) {
			strTitle  += " 不是你的盟友";
			strButton = new String[] { "查看", "留言", "加为好友", "取消" };
		}
		PopDialog.showDialog(strTitle, strButton).addOnClickListener(
				new ButtonListener() {

					@Override
					public void buttonOnClickAction(int buttonID) {
						// The type is parsed from l_emaildata at click time, so it follows any
						// record stored after the dialog opened.
						int friendtype = Integer.parseInt(l_emaildata[D_TYPE]);
						switch (buttonID) {
						// Button 0 (view) sends the stored user ID with the _V suffix.
						case 0:
							if (l_emaildata != null) {
								GameView.isNetloading = true;
								GameView.getGv().SND(
										"f F_" + l_emaildata[D_USERID] + "_V");
							}
							break;
						// Button 1 means delete request for type 3 and message for every other
						// type. The message path opens EmailSingleUI in mode 27. It calls
						// setLeaveMessage first with a name and icon under the heading 好友留言, then
						// with an object that also carries the user ID under a reply heading, and
						// adds the window.
						case 1:
							if (friendtype == 3) {
								deleteFriendRequeset();
							} else {
								GameView.singleSysUI = new EmailSingleUI(
										(byte) 27);
								SocialObj curSocialRole = new SocialObj();
								curSocialRole.setName(l_emaildata[D_NAME]);
								curSocialRole.setPngID(Integer.parseInt(l_emaildata[D_ICONID]));

								GameView.singleSysUI
										.setLeaveMessage(curSocialRole,"好友留言");
								SocialObj socialObj = new SocialObj();
								if (l_emaildata != null) {
									socialObj.setName(l_emaildata[D_NAME]);
									socialObj.setPngID(Integer
											.parseInt(l_emaildata[D_ICONID]));
									socialObj.setUserID(l_emaildata[D_USERID]);
								}
								GameView.singleSysUI.setLeaveMessage(socialObj,
										"回复：" + l_emaildata[D_NAME]);
								Windows.getInstance().addWindows(
										GameView.singleSysUI);
							}
							break;
						// Button 2 asks for confirmation and then deletes the friend for types 0
						// and 1, sends R_<userId>_A for type 3 and sends A_<userId> for type 4.
						// Button 3 (cancel) matches no case, so it does nothing.
						case 2:
							if (friendtype == 0 || friendtype == 1) {
								deleteFriend();
							} else if (friendtype == 3) {
								if (l_emaildata != null) {
									GameView.isNetloading = true;
									GameView.getGv().SND(
											"f R_" + l_emaildata[D_USERID]
													+ "_A");
								}
							} else if (friendtype == 4) {
								if (l_emaildata != null) {
									GameView.isNetloading = true;
									GameView.getGv().SND(
											"f A_" + l_emaildata[D_USERID]);
								}
							}
							break;
						}
					}
				});

	}

	/**
	 * Variant for a player known only by id and name. The role always gets type 4, so the title is
	 * name + " 不是你的盟友" and the buttons are view, message, add friend and cancel. This variant does
	 * not replace l_emaildata.
	 */
	public static void addInteractiveSocial(final int id, String name) {
		Param.getInstance().buildingList = null;
		Param.getInstance().curSocialRole = new SocialObj();
		Param.getInstance().curSocialRole.setId(id);
		Param.getInstance().curSocialRole.setName(name);
		Param.getInstance().curSocialRole.setType(4);
		int type = Param.getInstance().curSocialRole.getType();
		String strTitle = Param.getInstance().curSocialRole.getName();
		String[] strButton = null;
		if (type == 0) {
			strTitle += "! 尚未通过你的好友申请";
			strButton = new String[] { "查看", "留言", "删除好友", "取消" };
		} else if (type == 1) {
			strTitle += " 是你的盟友";
			strButton = new String[] { "查看", "留言", "删除好友", "取消" };
		} else if (type == 3) {
			strTitle += " 不是你的盟友";
			strButton = new String[] { "查看", "删除请求", "加为好友", "取消" };
		} else if (type == 4) {
			strTitle += " 不是你的盟友";
			strButton = new String[] { "查看", "留言", "加为好友", "取消" };
		}
		PopDialog.showDialog(strTitle, strButton).addOnClickListener(
				new ButtonListener() {
					@Override
					public void buttonOnClickAction(int buttonID) {
						// View and add friend use only the captured id: id 57 sends "f F_57_V" for
						// button 0 and "f A_57" for button 2, without reading l_emaildata.
						if (buttonID == 0 || buttonID == 2) {
							GameView.isNetloading = true;
							GameView.getGv().SND(
									buttonID == 0 ? "f F_" + id + "_V"
											: "f A_" + id);
							return;
						}
						// The message button needs a record already stored in l_emaildata. With no
						// record, buttons 1 and 3 do nothing.
						if (l_emaildata != null) {
							int friendtype = Integer
									.parseInt(l_emaildata[D_TYPE]);
							switch (buttonID) {
							case 0:
								if (l_emaildata != null) {
									GameView.isNetloading = true;
									GameView.getGv().SND(
											"f F_" + l_emaildata[D_USERID]
													+ "_V");
								}
								break;
							// If the stored record has type 3, button 1 means delete request.
							// Otherwise the message window is built from the stored name and icon
							// and given an EmailObj with the stored name as sender.
							case 1:
								if (friendtype == 3) {
									deleteFriendRequeset();
								} else {
									GameView.singleSysUI = new EmailSingleUI(
											(byte) 27);
									SocialObj curSocialRole = new SocialObj();
									curSocialRole
											.setName(l_emaildata[D_NAME]);
									curSocialRole.setPngID(Integer
											.parseInt(l_emaildata[D_ICONID]));

									GameView.singleSysUI.setLeaveMessage(
											curSocialRole, "好友留言");
									EmailObj emailObj = new EmailObj();
									if (l_emaildata != null) {
										emailObj.setFromName(l_emaildata[D_NAME]);
										emailObj.setEmailTitle(emailObj
												.getEmailTitle());
										emailObj.setSendTime(emailObj
												.getSendTime());
									}

									GameView.singleSysUI.setEmailData(emailObj);
									Windows.getInstance().addWindows(
											GameView.singleSysUI);
								}
								break;
							case 2:
								if (friendtype == 0 || friendtype == 1) {
									deleteFriend();
								} else if (friendtype == 3) {
									if (l_emaildata != null) {
										GameView.isNetloading = true;
										GameView.getGv().SND(
												"f R_" + l_emaildata[D_USERID]
														+ "_A");
									}
								} else if (friendtype == 4) {
									if (l_emaildata != null) {
										GameView.isNetloading = true;
										GameView.getGv().SND(
												"f A_" + l_emaildata[D_USERID]);
									}
								}
								break;
							}
						}
					}
				});

	}

	/**
	 * City-view version with two buttons, built only from the stored record. It runs only when
	 * both curSocialRole and l_emaildata are set; if either is null, an error dialog asks the
	 * player to send the request again.
	 */
	public static void addInteractiveSocialInCity() {
		Param.getInstance().buildingList = null;
		if (Param.getInstance().curSocialRole != null && l_emaildata != null) {
			int type = Integer.parseInt(l_emaildata[D_TYPE]);
			String strTitle = l_emaildata[D_NAME];
			String[] strButton = null;
			if (type == 0) {
				strTitle += "! 尚未通过你的好友申请";
				strButton = new String[] { "删除好友", "取消" };
			} else if (type == 1) {
				strTitle += " 是你的盟友";
				strButton = new String[] { "删除好友", "取消" };
			} else if (type == 3) {
				strTitle += " 不是你的盟友";
				strButton = new String[] { "加为好友", "取消" };
			} else if (type == 4) {
				strTitle += " 不是你的盟友";
				strButton = new String[] { "加为好友", "取消" };
			}
			PopDialog.showDialog(strTitle, strButton).addOnClickListener(
					new ButtonListener() {

						@Override
						public void buttonOnClickAction(int buttonID) {
							int friendtype = Integer
									.parseInt(l_emaildata[D_TYPE]);
							// Only button 0 acts: it deletes for types 0 and 1, and sends the
							// request or add command for types 3 and 4, as the four-button dialog
							// does. Button 1 is cancel.
							switch (buttonID) {
							case 0:
								if (friendtype == 0 || friendtype == 1) {
									deleteFriend();
								} else if (friendtype == 3) {
									if (l_emaildata != null) {
										GameView.isNetloading = true;
										GameView.getGv().SND(
												"f R_" + l_emaildata[D_USERID]
														+ "_A");
									}
								} else if (friendtype == 4) {
									if (l_emaildata != null) {
										GameView.isNetloading = true;
										GameView.getGv().SND(
												"f A_" + l_emaildata[D_USERID]);
									}
								}
								break;
							}
						}
					});
		} else {
			PopDialog.showDialog("数据异常，请重新请求");
		}
	}

	/**
	 * 删除好友
	 */
	private static void deleteFriend() {
		// Does nothing when no record is stored. Otherwise it asks for confirmation, using the
		// stored name.
		if (l_emaildata != null) {
			String name = l_emaildata[D_NAME];
			PopDialog.showDialog("确定删除" + name + "吗？").addOnClickListener(
					new ButtonListener() {

						@Override
						public void buttonOnClickAction(int buttonID) {
							// The listener does not check buttonID. Any click sends F_<userId>_D
							// when a record is present, then clears the current dialog through
							// GameView.setPopDialog(null).
							if (l_emaildata != null) {
								GameView.isNetloading = true;
								GameView.getGv().SND(
										"f F_" + l_emaildata[D_USERID] + "_D");
							}
							GameView.setPopDialog(null);
						}
					});
		}
	}

	private static void deleteFriendRequeset() {
		// Uses the same confirmation pattern as deleteFriend, but a click sends R_<userId>_D.
		if (l_emaildata != null) {
			String name = l_emaildata[D_NAME];
			PopDialog.showDialog("确定删除" + name + "加友请求吗？")
					.addOnClickListener(new ButtonListener() {

						@Override
						public void buttonOnClickAction(int buttonID) {
							if (l_emaildata != null) {
								GameView.isNetloading = true;
								GameView.getGv().SND(
										"f R_" + l_emaildata[D_USERID] + "_D");
							}
							GameView.setPopDialog(null);
						}
					});
		}
	}

}
