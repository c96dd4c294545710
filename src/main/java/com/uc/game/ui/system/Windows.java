/*
 * Keeps one shared, ordered list of ParentWindow objects that works as a window stack, with the
 * last element as the topmost window. Adding a window calls its ready() once. Removing by ID, or
 * popping down to a target ID, calls deleteWindowIDFromVector() on each removed window and then
 * showWindow() on whatever is now on top. Most methods lock on the list itself, and isContains
 * skips the lock on purpose. setNetLoad opens or cancels the progress dialog that uses window ID
 * 31.
 */
package com.uc.game.ui.system;

import com.uc.game.ui.custom.ProgressDialogWindow;

import java.util.Vector;

public class Windows {
	/**
	 * The last element is the top of the stack, and the list is also the monitor most methods
	 * synchronize on; it is created once in the private constructor.
	 */
	private volatile Vector<ParentWindow> windowList; // 窗口列表

	private static Windows window = null;

	public static Windows getInstance() {
		if (window == null) {
			window = new Windows();
		}
		return window;
	}

	public void addWindows(ParentWindow temp) {
		synchronized (windowList) {
			// Vector.contains compares with equals, so a window already in the list is not added
			// again and ready() is not called a second time.
			if (!windowList.contains(temp)) {
				windowList.addElement(temp);
				temp.ready();
			}
		}
	}

	// 返回窗口ID，不存在时返回-1
	public int getWindowsID(ParentWindow temp) {
		// Matches by reference, not by ID, so only the same object yields its ID; anything else
		// gives -1.
		synchronized (windowList) {
			int _id = -1;
			if (windowList != null && !windowList.isEmpty()) {
				for (int i = 0; i < windowList.size(); i++) {
					ParentWindow w = windowList.elementAt(i);
					if (w == temp) {
						_id = temp.getWindowID();
						break;
					}
				}
			}
			return _id;
		}
	}

	public ParentWindow getWindowByID(byte idWindow) {
		synchronized (windowList) {
			ParentWindow parentWindow = null;
			if (windowList != null && !windowList.isEmpty()) {
				for (int i = 0; i < windowList.size(); i++) {
					// Scans from the bottom, so if two windows share an ID, the older one is
					// returned.
					if (windowList.elementAt(i).getWindowID() == idWindow) {
						parentWindow = windowList.elementAt(i);
						break;
					}
				}

			}
			return parentWindow;
		}
	}

	/**
	 * 返回最上层的window ID
	 * 
	 * @return
	 */
	public int getCurrentWindowID() {
		synchronized (windowList) {
			int windowID = -1;
			if (windowList != null && !windowList.isEmpty()) {
				// For windows with IDs [3, 7], 7 is returned.
				windowID = windowList.elementAt(windowList.size() - 1).getWindowID();
			}
			return windowID;
		}
	}

	public boolean isContains(int idWindow) {
		// 不用加锁 防止死锁
		boolean isContainer = false;
		if (windowList != null && !windowList.isEmpty()) {
			for (int i = 0; i < windowList.size(); i++) {
				if (windowList.elementAt(i).getWindowID() == idWindow) {
					isContainer = true;
					break;
				}
			}
		}
		return isContainer;
	}

	public void removeWindows(int windowID) {
		removeWindowsByOrder(windowID);
	}

	public void removeWindowsByOrder(int windowID) {
		if (windowList != null) {
			synchronized (windowList) {
				for (int i = 0; i < windowList.size(); i++) {
					ParentWindow w = windowList.elementAt(i);
					// Only the first matching window from the bottom is removed.
					if (w.getWindowID() == windowID) {
						windowList.removeElementAt(i);
						w.deleteWindowIDFromVector();
						break;
					}
				}
				// 重置显示到最上层的Windows
				if (windowList.size() > 0) {
					windowList.elementAt(windowList.size() - 1).showWindow();
				}
			}
		}
	}

	public void removeAllWindows() {
		windowList.removeAll(windowList);
	}

	/**
	 * 清空窗口到目标窗口
	 * 
	 * @param windowID
	 */
	public void removeWindowsAboveID(int windowID) {
		if (windowList != null) {
			synchronized (windowList) {
				// Pops from the top until it reaches the target, which stays in place; if the ID
				// is absent, every window is removed. With IDs [2, 5, 9] and target 5, window 9 is
				// removed and 5 is shown.
				for (int i = windowList.size() - 1; i >= 0; i--) {
					ParentWindow w = windowList.elementAt(i);
					if (w.getWindowID() == windowID) {
						break;
					}
					windowList.removeElementAt(i);
					w.deleteWindowIDFromVector();
				}
				// 重置显示到最上层的Windows
				if (windowList.size() > 0) {
					windowList.elementAt(windowList.size() - 1).showWindow();
				}
			}
		}
	}

	public ParentWindow getWindowByIndex(int index) {
		synchronized (windowList) {
			ParentWindow window = null;
			try {
				// A negative index makes elementAt throw, which is caught below, so null is
				// returned.
				if (windowList != null && index < windowList.size()) {
					window = windowList.elementAt(index);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return window;
		}
	}

	public Vector<ParentWindow> getWindowList() {
		return windowList;
	}

	public int getCount() {
		if (windowList == null) {
			return 0;
		}
		synchronized (windowList) {
			return windowList.size();
		}
	}

	public void setNetLoad(boolean isNet) {
		// The dialog is created only when ID 31 is absent and cancelled only when it is present,
		// so repeating the same flag does nothing.
		if (isNet) {
			if (!getInstance().isContains(31)) {
				ProgressDialogWindow progressDialog = new ProgressDialogWindow((byte) 31);
				progressDialog.show();
			}
		} else {
			if (getInstance().isContains(31)) {
				ProgressDialogWindow progressDialog = (ProgressDialogWindow) getInstance().getWindowByID(
						(byte) 31);
				if (progressDialog != null)
					progressDialog.cancel();
			}
		}
	}

	private Windows() { // 单例
		windowList = new Vector<ParentWindow>();
	}
}
