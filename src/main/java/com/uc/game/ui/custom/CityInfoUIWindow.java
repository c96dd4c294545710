/*
 * Runs a full-screen city army window built from a tab panel, a hero grid, a soldier grid, a
 * gallery list and a middle detail panel. The setInit methods turn data rows or game state into
 * ItemsMenu arrays and hand them to the grids, or keep them for the gallery. Touch events go to
 * all four components, whose listeners record the chosen tab and the chosen hero or soldier index.
 * Each update() compares those indices with the last handled ones to load gallery contents or a
 * new detail row. draw() paints the components, and on tab 0 it also paints the detail panel;
 * showWindow/hideWindow load and release the bitmaps that panel uses.
 */
package com.uc.game.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.Param;
import com.uc.constant.ResourceQueueManager;
import com.uc.game.net.NetBuilding;
import com.uc.game.object.AssistDefendData;
import com.uc.game.object.FightReport;
import com.uc.game.object.ItemsMenu;
import com.uc.game.object.MatrixFormation;
import com.uc.game.object.SoldiersData;
import com.uc.game.object.role.Building;
import com.uc.game.object.role.Hero;
import com.uc.game.object.role.Soldiers;
import com.uc.game.object.role.SuperRole;
import com.uc.game.ui.istyle.GuiCityGalleryList;
import com.uc.game.ui.istyle.GuiGalleryItemListener;
import com.uc.game.ui.istyle.GuiGridPicUI;
import com.uc.game.ui.istyle.GuiMallGalleryItemListener;
import com.uc.game.ui.istyle.GuiTabPanel;
import com.uc.game.ui.istyle.GuiTabPanelListener;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CityInfoUIWindow extends ParentWindow
{
    /**
     * Built in the constructor; its panel rectangle is the origin for every other layout rectangle
     * in this window.
     */
    GuiTabPanel guiTabPanel = null;

    GuiGridPicUI guiGridPicUiHero = null;

    GuiGridPicUI guiGridPicUiSoldier = null;

    GuiCityGalleryList guiCityGalleryList = null;
    
    private QSprite bgInfoRectSprite;
    
    /**
     * Middle column where drawSuperSingleInfo draws the selected unit; it spans panel left + 250
     * to left + 525 horizontally.
     */
    private RectF rectArmyInfo;

    /**
     * Left column that holds the hero grid: panel left + 8 to left + 250, and top + 10 to top +
     * 290 (280 px tall).
     */
    private RectF rectArmyHero;

    /**
     * Right column that holds the soldier grid: panel left + 527 to left + 770, with the same
     * vertical span as the other two columns.
     */
    private RectF rectArmySoldier;

    /**
     * Written by the tab listener and read by update() and draw(); 0 is the army tab, which shows
     * the grids and the detail panel.
     */
    private int currentTabIndex;

    private int currentHeroIndex;

    /**
     * Loaded in showWindow and recycled in hideWindow; drawn in place of the stat lines when the
     * selected grid item is locked.
     */
    private Bitmap bgLockItem;

    /**
     * Tab index that update() last acted on. Both fields start at 0, so gallery contents are only
     * loaded after the first switch away from tab 0.
     */
    private int oldTabIndex;

    /**
     * Column positions inside one detail row (l_infodata): 0 name, 1 icon id, 4 description, 5 to
     * 7 hp/attack/defence, and 8 the optional attack distance.
     */
    private static final int D_NAME = 0;

    private static final int D_ICON = 1;

    private static final int D_NUM = 2;

    private static final int D_LVL = 3;

    private static final int D_DES = 4;

    private static final int D_HP = 5;

    private static final int D_ATK = 6;

    private static final int D_DEF = 7;

    private static final int D_ATKDIS = 8;

    /**
     * Stat labels drawn before each value; their measured width sets where the value text starts.
     */
    private static final String hpString = "生命力: ";

    private static final String attckString = "攻击力: ";

    private static final String defString = "防御力: ";

    private static final String attckLenthString = "攻击距离: ";

    Paint paint = null;

    /**
     * Scratch rectangle reused by drawSuperSingleInfo to measure each label.
     */
    Rect fontRectF = new Rect();

    /**
     * Starts at -1 so that the first hero selection, even index 0, differs from it and loads the
     * detail row.
     */
    private int oldHeroIndex = -1;

    private int oldSoldierIndex = -1;

    /**
     * True after a tap on the hero grid and false after a tap on the soldier grid; it decides
     * which of the two refresh methods acts.
     */
    private boolean focusHeroOrSoldier = true;

    /**
     * Icon for the current detail row, loaded from the "prop" pool using the row's icon column.
     */
    private Bitmap superHeadIcon;

    /**
     * Rows for the detail panel, indexed by grid position; setHeroMenuItem and setSoldierMenuItem
     * use the grid's selected index directly as the list index.
     */
    private List<String[]> l_herodata = null;

    private List<String[]> l_soldierdata = null;

    private List<String[]> l_slavedata = null;

    /**
     * Gallery contents for the assist, defend and slave tabs, plus the item arrays given to the
     * two grids.
     */
    ItemsMenu[] assistItemList;

    ItemsMenu[] defendItemList;

    ItemsMenu[] heroItemList;

    ItemsMenu[] soldierItemList;

    ItemsMenu[] slaveItemList;

    /**
     * Detail row now shown; it is replaced whenever a hero or soldier selection is handled.
     */
    private String[] l_infodata = null;

    private int currentSoldierIndex;

    float locationX;

    float locationY;

    private SuperRole superRole;

    /**
     * Filled once from Param.showHeroList and reused on later calls to setInitHeroData1.
     */
    private Vector<Hero> heroList;

    /**
     * Filled once from the soldier dictionary and reused on later calls to setInitSoldierData1.
     */
    private Vector<Soldiers> soldierList;

    public CityInfoUIWindow(byte idWindow)
    {
        super(idWindow);
        // Field initializers have already set this to null when the body runs, so every
        // construction builds a fresh tab panel.
        if (guiTabPanel == null)
        {
            guiTabPanel = new GuiTabPanel();
            guiTabPanel.setTabPanelBackGround(true);
            // Two tab images from the "prop" pool, labelled army and slaves; setMallPageTabConfig
            // can later replace both arrays.
            Bitmap[] bitmap = CreateBuildMenuTabRes(new String[] { "174",
                    "172" });
            String[] Str = new String[] { "军队", "奴隶", };
            guiTabPanel.setTabStringArray(Str);
            guiTabPanel.setTabBitmapArray(bitmap);
            addComponentUI(guiTabPanel);
        }

        // All three columns are offsets from the tab panel origin. For a panel at (0,0) they cover
        // x 8–250, 250–525 and 527–770, all between y 10 and y 290.
        rectArmyHero = new RectF(guiTabPanel.getPanelPoint().left + 8.0F,
                guiTabPanel.getPanelPoint().top + 10.0F, guiTabPanel
                        .getPanelPoint().left + 250.0F,
                guiTabPanel.getPanelPoint().top + 290.0F);
        rectArmyInfo = new RectF(guiTabPanel.getPanelPoint().left + 250.0F,
                guiTabPanel.getPanelPoint().top + 10.0F, guiTabPanel
                        .getPanelPoint().left + 250.0F + 10.0f
                        + 265.0F, guiTabPanel.getPanelPoint().top + 290.0F);
        rectArmySoldier = new RectF(guiTabPanel.getPanelPoint().left + 527.0F,
                guiTabPanel.getPanelPoint().top + 10.0F, guiTabPanel
                        .getPanelPoint().left + 527.0F + 3.0f
                        + 240.0F, guiTabPanel.getPanelPoint().top + 290.0F);
        if (l_herodata == null)
        {
            l_herodata = new ArrayList<String[]>();
            l_soldierdata = new ArrayList<String[]>();
            l_slavedata = new ArrayList<String[]>();
        }
        // The background sprite is created here and again in showWindow when hideWindow has
        // released it; the first argument differs between the two calls.
        if(bgInfoRectSprite==null){
            bgInfoRectSprite=ResourcesPool.CreatQsprite(5,"ui_info_rect_bg", AnimationConfig.CITYINFOUIWINDOW_INFO_BG_STRING_ARRAY,"ui_menu");
            bgInfoRectSprite.setAnimation(0);
        }
        if (guiGridPicUiHero == null)
        {
            guiGridPicUiHero = new GuiGridPicUI(rectArmyHero);
        }

        if (guiGridPicUiSoldier == null)
        {
            guiGridPicUiSoldier = new GuiGridPicUI(rectArmySoldier);
        }

        if (guiCityGalleryList == null)
        {
            guiCityGalleryList = new GuiCityGalleryList(guiTabPanel
                    .getPanelPoint());
        }
        // Must run after all four components exist, because it registers a listener on each one.
        setListener();
        this.bFullScreen = true;
    }

    /**
     * Advances all four components every frame whatever the tab; update() sets which of them have
     * focus.
     */
    private void updateAll()
    {
        guiTabPanel.updata();
        guiGridPicUiHero.updata();
        guiGridPicUiSoldier.updata();
        guiCityGalleryList.updata();
    }

    private void drawAll(Canvas canvas)
    {
        guiTabPanel.draw(canvas);
        guiGridPicUiHero.draw(canvas);
        guiGridPicUiSoldier.draw(canvas);
        guiCityGalleryList.draw(canvas);
    }

    /**
     * Type 0 is down, 1 is move and 2 is up. Each event goes to all four components in the same
     * order, and any other type is ignored.
     */
    private void touchLogic(int type, MotionEvent event, float getX, float getY)
    {
        switch (type)
        {
        case 0:
            guiTabPanel.onTouchEventDown(event, getX, getY);
            guiGridPicUiHero.onTouchEventDown(event, getX, getY);
            guiGridPicUiSoldier.onTouchEventDown(event, getX, getY);
            guiCityGalleryList.onTouchEventDown(event, getX, getY);
            break;
        case 1:
            guiTabPanel.onTouchEventMove(event, getX, getY);
            guiGridPicUiHero.onTouchEventMove(event, getX, getY);
            guiGridPicUiSoldier.onTouchEventMove(event, getX, getY);
            guiCityGalleryList.onTouchEventMove(event, getX, getY);
            break;
        case 2:
            guiTabPanel.onTouchEventUp(event, getX, getY);
            guiGridPicUiHero.onTouchEventUp(event, getX, getY);
            guiGridPicUiSoldier.onTouchEventUp(event, getX, getY);
            guiCityGalleryList.onTouchEventUp(event, getX, getY);
            break;
        default:
            break;
        }
    }

    /**
     * Row 0 gives the title icon and description; each later row is an icon id and value pair.
     * Example: [["12","d"],["3","40"]] gives itemIcon [3] and itemValue [40]. An empty list throws
     * on get(0), and text that is not a number throws NumberFormatException.
     */
    private ItemsMenu setAssistDefendData2ItemsMenu(String titleName,
            List<String[]> _temp)
    {
        ItemsMenu itemsMenu = new ItemsMenu();
        String[] sdata = _temp.get(0);
        itemsMenu.titleIcon = sdata[0];
        itemsMenu.titleName = titleName;
        itemsMenu.describe = sdata[1];
        itemsMenu.itemIcon = new int[_temp.size() - 1];
        itemsMenu.itemValue = new int[_temp.size() - 1];

        for (int i = 1; i < _temp.size(); i++)
        {
            String[] data = _temp.get(i);
            itemsMenu.itemIcon[i - 1] = Integer.parseInt(data[0]);
            itemsMenu.itemValue[i - 1] = Integer.parseInt(data[1]);
        }

        return itemsMenu;
    }

    /**
     * Groups the formation by role icon and counts one per formation entry, not formation.num.
     * Type 1 entries are looked up as soldier models and type 0 as heroes by type; other types and
     * failed lookups are skipped. Example: two soldiers with icon 7 and one hero with icon 9 give
     * {7:2, 9:1}.
     */
    private ItemsMenu setAssistDefendData2ItemsMenu(String titleName,
            AssistDefendData _temp)
    {
        ItemsMenu itemsMenu = new ItemsMenu();
        itemsMenu.titleIcon = _temp.getAssistDefendIcon() + "";
        itemsMenu.titleName = _temp.getAssistDefendName();
        // In this overload the passed label becomes the description, and the assist/defend name
        // becomes the title.
        itemsMenu.describe = titleName;
        HashMap<Integer, Integer> typeIconCount = new HashMap<Integer, Integer>();
        List<MatrixFormation> tempForce = _temp.getListDefendFormationMatrix();
        for (int i = 0; i < tempForce.size(); i++)
        {
            MatrixFormation formation = tempForce.get(i);
            if (formation.type == 1)
            {
                Soldiers soldiers = SoldiersData.getInstance()
                        .getSoldiersModelByType((byte) formation.id);
                if (soldiers != null)
                {
                    int icon = soldiers.rolePro.getIonID();
                    if (typeIconCount.containsKey(icon))
                    {
                        typeIconCount.put(icon, typeIconCount.get(icon) + 1);
                    }
                    else
                    {
                        typeIconCount.put(icon, 1);
                    }
                }
            }
            else if (formation.type == 0)
            {
                Hero hero = ResourceQueueManager.getInstance().getHeroByType(
                        formation.id);
                if (hero != null)
                {
                    int icon = hero.rolePro.getIonID();
                    if (typeIconCount.containsKey(icon))
                    {
                        typeIconCount.put(icon, typeIconCount.get(icon) + 1);
                    }
                    else
                    {
                        typeIconCount.put(icon, 1);
                    }
                }
            }
        }
        // Output order follows HashMap iteration, not formation order; itemIcon and itemValue stay
        // index-aligned because both are filled in the same pass.
        itemsMenu.itemIcon = new int[typeIconCount.size()];
        itemsMenu.itemValue = new int[typeIconCount.size()];
        Map<Integer, Integer> map = typeIconCount;
        Iterator<Map.Entry<Integer, Integer>> iter = map.entrySet().iterator();
        int count = 0;
        while (iter.hasNext())
        {
            Map.Entry<Integer, Integer> entry = iter.next();
            int icon = entry.getKey();
            int num = entry.getValue();

            itemsMenu.itemIcon[count] = icon;
            itemsMenu.itemValue[count] = num;
            count++;
        }
        return itemsMenu;
    }

    /**
     * Same row layout as the list-based assist helper, but row 0's second entry is used as the
     * title and the passed label as the description.
     */
    private ItemsMenu setItemsMenu(String titleName, List<String[]> _temp)
    {
        ItemsMenu itemsMenu = new ItemsMenu();
        String[] sdata = _temp.get(0);
        itemsMenu.titleIcon = sdata[0];
        itemsMenu.titleName = sdata[1];
        itemsMenu.describe = titleName;
        itemsMenu.itemIcon = new int[_temp.size() - 1];
        itemsMenu.itemValue = new int[_temp.size() - 1];

        for (int i = 1; i < _temp.size(); i++)
        {
            String[] data = _temp.get(i);
            itemsMenu.itemIcon[i - 1] = Integer.parseInt(data[0]);
            itemsMenu.itemValue[i - 1] = Integer.parseInt(data[1]);
        }

        return itemsMenu;
    }

    /**
     * Adds formation.num for each icon instead of counting entries. Heroes are found by show id
     * rather than by type. Example: two soldier entries with icon 7 and nums 30 and 20 give value
     * 50.
     */
    private ItemsMenu setItemsMenu(String titleName, FightReport fight)
    {
        ItemsMenu itemsMenu = new ItemsMenu();
        itemsMenu.titleIcon = fight.getTargetPlayerIcon() + "";
        itemsMenu.titleName = fight.getTargetPlayerName();
        itemsMenu.describe = titleName;
        HashMap<Integer, Integer> typeIconCount = new HashMap<Integer, Integer>();
        List<MatrixFormation> tempForce = fight.getDefendFormationMatrix();
        for (int i = 0; i < tempForce.size(); i++)
        {
            MatrixFormation formation = tempForce.get(i);
            if (formation.type == 1)
            {
                Soldiers soldiers = SoldiersData.getInstance()
                        .getSoldiersModelByType((byte) formation.id);
                if (soldiers != null)
                {
                    int icon = soldiers.rolePro.getIonID();
                    if (typeIconCount.containsKey(icon))
                    {
                        typeIconCount.put(icon, typeIconCount.get(icon)
                                + formation.num);
                    }
                    else
                    {
                        typeIconCount.put(icon, formation.num);
                    }
                }
            }
            else if (formation.type == 0)
            {
                Hero hero = ResourceQueueManager.getInstance()
                        .getShowHeroByID(formation.id);
                if (hero != null)
                {
                    int icon = hero.rolePro.getIonID();
                    if (typeIconCount.containsKey(icon))
                    {
                        typeIconCount.put(icon, typeIconCount.get(icon)
                                + formation.num);
                    }
                    else
                    {
                        typeIconCount.put(icon, formation.num);
                    }
                }
            }
        }
        itemsMenu.itemIcon = new int[typeIconCount.size()];
        itemsMenu.itemValue = new int[typeIconCount.size()];
        Map<Integer, Integer> map = typeIconCount;
        Iterator<Map.Entry<Integer, Integer>> iter = map.entrySet().iterator();
        int count = 0;
        while (iter.hasNext())
        {
            Map.Entry<Integer, Integer> entry = iter.next();
            int icon = entry.getKey();
            int num = entry.getValue();

            itemsMenu.itemIcon[count] = icon;
            itemsMenu.itemValue[count] = num;
            count++;
        }
        return itemsMenu;
    }

    /**
     * Each row is a flat array of pairs. Example: ["5","Name","3","100","4","50"] splits into
     * [5,Name],[3,100],[4,50], which gives title icon 5, title "Name", icons [3,4] and values
     * [100,50]. With an odd length, the last entry is dropped by the >>1 halving. Null or empty
     * input clears slaveItemList.
     */
    public void setInitCityData(List<String[]> tdata)
    {
        l_slavedata = tdata;
        if (tdata == null || tdata.isEmpty())
        {
            slaveItemList = null;
            return;
        }

        int menuLenth = tdata.size();
        slaveItemList = new ItemsMenu[menuLenth];
        for (int i = 0; i < tdata.size(); i++)
        {
            if (i <= menuLenth - 1)
            {
                String[] data = tdata.get(i);
                List<String[]> l_Data = new ArrayList<String[]>();
                for (int j = 0; j < (data.length >> 1); j++)
                {
                    String[] ttdata = new String[] { data[j << 1],
                            data[(j << 1) + 1] };
                    l_Data.add(ttdata);
                }
                slaveItemList[i] = setItemsMenu("驻军数量", l_Data);
            }
        }
    }

    /**
     * Builds the assist and defend gallery arrays from the shared lists, then the slave array from
     * the won-fight map in map order. If that map is null or empty, slaveItemList keeps whatever
     * it held before.
     */
    public void setInitCityData1()
    {
        if (ResourceQueueManager.getInstance().getExternalAssistList() != null)
        {
            List<AssistDefendData> _tempAssist = ResourceQueueManager
                    .getInstance().getExternalAssistList();
            int menuLenth = _tempAssist.size();
            assistItemList = new ItemsMenu[menuLenth];
            for (int i = 0; i < menuLenth; i++)
            {

                AssistDefendData _temp = _tempAssist.get(i);
                assistItemList[i] = setAssistDefendData2ItemsMenu("助攻情况",
                        _temp);

            }
        }
        if (ResourceQueueManager.getInstance().getExternalDefendList() != null)
        {
            List<AssistDefendData> _tempDefend = ResourceQueueManager
                    .getInstance().getExternalDefendList();
            int menuLenth = _tempDefend.size();
            defendItemList = new ItemsMenu[menuLenth];
            for (int i = 0; i < menuLenth; i++)
            {
                AssistDefendData _temp = _tempDefend.get(i);
                defendItemList[i] = setAssistDefendData2ItemsMenu("协防情况",
                        _temp);
            }

        }
        // The gallery receives these arrays only when update() sees a tab change, so data set
        // while a tab is already showing appears after leaving and returning to that tab.
        if (Param.getInstance().attackTargetPlayerWinMap == null
                || Param.getInstance().attackTargetPlayerWinMap.isEmpty())
        {
            return;
        }
        int menuLenth = Param.getInstance().attackTargetPlayerWinMap.size();
        slaveItemList = new ItemsMenu[menuLenth];
        Map<Integer, FightReport> map = Param.getInstance().attackTargetPlayerWinMap;
        Iterator<Map.Entry<Integer, FightReport>> iter = map.entrySet().iterator();
        int num = 0;
        while (iter.hasNext() && num <= menuLenth - 1)
        {
            Map.Entry<Integer, FightReport> entry = iter.next();
            FightReport fightReport = entry.getValue();
            slaveItemList[num] = setItemsMenu("驻军数量", fightReport);
            num++;
        }
    }

    /**
     * data must not be null. sdata[1] is the icon; rows with fewer than three entries are shown
     * locked, and the rest are marked recruited. These rows are also the detail rows, so a row
     * that reaches the stat lines unlocked needs at least eight entries.
     */
    public void setInitHeroData(List<String[]> data)
    {
        l_herodata = data;
        heroItemList = new ItemsMenu[data.size()];

        for (int i = 0; i < data.size(); i++)
        {
            heroItemList[i] = new ItemsMenu();
            String[] sdata = data.get(i);
            heroItemList[i].titleIcon = sdata[1];

            String bitmapLockId = "-1";
            if (sdata.length < 3)
            {
                bitmapLockId = "152";
            }
            if (!bitmapLockId.equals("-1"))
            {
                heroItemList[i].bitmapLock = ResourcesPool
                        .CreatBitmap(bitmapLockId, "ui_menu");
            }
            else
            {
                heroItemList[i].describe = "已招募";
                heroItemList[i].bitmapLock = null;
            }

        }
        if (guiGridPicUiHero != null)
        {
            guiGridPicUiHero.setItemsMenuArray(heroItemList, 3);
        }
    }

    /**
     * Grid contents come from the cached show-hero list, and a hero counts as recruited when
     * ResourceQueueManager holds a hero of the same type. l_herodata is not touched here, so the
     * detail panel still reads rows set by setInitHeroData.
     */
    public void setInitHeroData1()
    {
        if (heroList == null)
        {
            if (Param.getInstance().showHeroList != null)
            {
                Map<Integer, Hero> map = Param.getInstance().showHeroList;
                if (map == null)
                {
                    return;
                }
                heroList = new Vector<Hero>();
                Iterator<Map.Entry<Integer, Hero>> iter = map.entrySet().iterator();
                while (iter.hasNext())
                {
                    Map.Entry<Integer, Hero> entry = iter.next();
                    Hero _value = entry.getValue();
                    heroList.addElement(_value);
                }
            }
        }
        if (heroList != null)
        {
            heroItemList = new ItemsMenu[heroList.size()];
            for (int i = 0; i < heroList.size(); i++)
            {
                heroItemList[i] = new ItemsMenu();
                heroItemList[i].titleIcon = heroList.get(i).rolePro.getIonID()
                        + "";
                Hero heroTemp = ResourceQueueManager.getInstance()
                        .getHeroByType(heroList.get(i).rolePro.getType());
                if (heroTemp == null)
                {
                    heroItemList[i].bitmapLock = ResourcesPool.CreatBitmap(
                            "152", "ui_menu");
                }
                else
                {
                    heroItemList[i].describe = "已招募";
                    heroItemList[i].bitmapLock = null;
                }
            }
            if (guiGridPicUiHero != null)
            {
                guiGridPicUiHero.setItemsMenuArray(heroItemList, 3);
            }
        }
    }

    /**
     * A null row still gets an empty ItemsMenu, which keeps grid positions aligned with
     * l_soldierdata indices. The third entry is the count and must parse as an integer.
     */
    public void setInitSoldierData(List<String[]> data)
    {
        if (data == null)
        {
            return;
        }
        l_soldierdata = data;
        soldierItemList = new ItemsMenu[data.size()];
        for (int i = 0; i < data.size(); i++)
        {
            String[] soldiers = data.get(i);
            soldierItemList[i] = new ItemsMenu();
            if (soldiers == null)
            {
                continue;
            }
            soldierItemList[i].titleIcon = soldiers[1];
            if (soldiers.length > 2)
            {
                soldierItemList[i].describe = "数量 "
                        + (Integer.parseInt(soldiers[2]));
            }
            String Bitmap = "-1";
            if (soldiers.length < 3)
            {
                Bitmap = "152";
            }

            if ("-1".equals(Bitmap))
            {
                soldierItemList[i].bitmapLock = null;
            }
            else
            {
                soldierItemList[i].bitmapLock = ResourcesPool.CreatBitmap(
                        Bitmap, "ui_menu");
            }
        }
        if (guiGridPicUiSoldier != null)
            guiGridPicUiSoldier.setItemsMenuArray(soldierItemList, 3);
    }

    /**
     * Caches the soldier list once, skipping types with no model and models whose unit type is 2.
     * It then marks each soldier locked or unlocked from the player's buildings.
     */
    public void setInitSoldierData1()
    {
        if (soldierList == null)
        {
            Map<Integer, Soldiers> map = SoldiersData.getInstance()
                    .getSoldierDictionaryData();

            if (map == null)
            {
                return;
            }
            soldierList = new Vector<Soldiers>();
            Iterator<Map.Entry<Integer, Soldiers>> iter = map.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry<Integer, Soldiers> entry = iter.next();
                int _type = entry.getKey();
                Soldiers soldiers = SoldiersData.getInstance()
                        .getSoldiersModelByType((byte) _type);
                if (soldiers == null || soldiers.rolePro.getUnittype() == 2)
                {
                    continue;
                }
                soldierList.addElement(soldiers);
            }
        }

        if (soldierList != null)
        {
            soldierItemList = new ItemsMenu[soldierList.size()];
            for (int i = 0; i < soldierList.size(); i++)
            {
                Soldiers soldiers = soldierList.get(i);
                soldierItemList[i] = new ItemsMenu();
                if (soldiers == null)
                {
                    continue;
                }
                soldierItemList[i].titleIcon = soldiers.rolePro.getIonID() + "";
                // A soldier unlocks when some building lists its type in either soldier slot and
                // the building level is at least the soldier level. Example: a soldier of type 3
                // at level 2 and a building with slot two = 3 at level 4 give an unlocked soldier.
                // With no buildings, every soldier stays locked.
                Iterator<Map.Entry<Integer, Building>> buildings = null;
                if (Param.getInstance().hsRoleBuilding != null
                        && !Param.getInstance().hsRoleBuilding.isEmpty())
                {
                    buildings = Param.getInstance().hsRoleBuilding.entrySet()
                            .iterator();
                }
                boolean bool = false;
                while (buildings != null && buildings.hasNext())
                {
                    Map.Entry<Integer, Building> entry = buildings.next();
                    Building value = entry.getValue();
                    if ((value.getSoldierTypeOne() == soldiers.rolePro
                            .getType() && value.rolePro.getLevel() >= soldiers.rolePro
                            .getLevel())
                            || (value.getSoldierTypeTwo() == soldiers.rolePro
                            .getType() && value.rolePro.getLevel() >= soldiers.rolePro
                            .getLevel()))
                    {
                        // The count shown is the total for this type across all forces, as
                        // returned by SoldiersData.
                        soldierItemList[i].describe = "数量 "
                                + SoldiersData.getInstance()
                                .getAllForceSoldiersCountByType(
                                        (byte) soldiers.rolePro.getType());
                        soldierItemList[i].bitmapLock = null;
                        bool = true;
                        break;
                    }

                }
                if (!bool)
                {

                    soldierItemList[i].bitmapLock = ResourcesPool.CreatBitmap(
                            "152", "ui_menu");
                }
            }
            if (guiGridPicUiSoldier != null)
                guiGridPicUiSoldier.setItemsMenuArray(soldierItemList, 3);
        }
    }

    public void setCityGalleryData(int selectIndex)
    {
    }

    /**
     * Tab clicks only record the index, and the close button closes the window. Grid clicks record
     * the index and which grid has focus; update() does the actual refresh.
     */
    public void setListener()
    {
        guiTabPanel.addOnClickSelectIndexListener(new GuiTabPanelListener()
        {
            @Override
            public void onClickSelectIndex(int selectIndex)
            {
                currentTabIndex = selectIndex;
            }

            @Override
            public void onClickClose()
            {
                close();
            }
        });

        guiGridPicUiHero
                .addOnClickSelectIndexListener(new GuiMallGalleryItemListener()
                {

                    @Override
                    public void onClickSelectIndex(int selectIndex)
                    {
                        focusHeroOrSoldier = true;
                        currentHeroIndex = selectIndex;
                    }
                });

        guiGridPicUiSoldier
                .addOnClickSelectIndexListener(new GuiMallGalleryItemListener()
                {

                    @Override
                    public void onClickSelectIndex(int selectIndex)
                    {
                        focusHeroOrSoldier = false;
                        currentSoldierIndex = selectIndex;
                    }
                });

        guiCityGalleryList
                .addOnClickSelectIndexListener(new GuiGalleryItemListener()
                {

                    @Override
                    public void onClickSelectIndex(int selectIndex)
                    {

                    }

                });
    }

    @Override
    public boolean paint(Canvas canvas)
    {
        return false;
    }

    /**
     * The detail panel is drawn after the components so it sits on top, and only on tab 0.
     */
    @Override
    public boolean draw(Canvas canvas)
    {
        drawAll(canvas);
        switch (currentTabIndex)
        {
        case 0:
            drawSuperSingleInfo(canvas);
            break;
        default:
            break;
        }
        return true;
    }

    /**
     * Runs each frame: it sets which components take input, refreshes the detail row on tab 0, and
     * reloads the gallery once per tab change.
     */
    @Override
    public void update()
    {
        super.update();
        updateAll();
        if (currentTabIndex == 0)
        {
            guiGridPicUiHero.setFocus(true);
            guiGridPicUiSoldier.setFocus(true);
            guiCityGalleryList.setFocus(false);
            setHeroMenuItem();
            setSoldierMenuItem();
        }
        else
        {
            guiGridPicUiHero.setFocus(false);
            guiGridPicUiSoldier.setFocus(false);
            guiCityGalleryList.setFocus(true);
        }

        // Tabs 1 to 3 show the slave, defend and assist arrays. oldTabIndex is updated afterwards,
        // so this block runs once per change.
        if (oldTabIndex != currentTabIndex)
        {
            switch (currentTabIndex)
            {
            case 0:
                guiCityGalleryList.setFocus(false);
                break;
            case 1:
                guiCityGalleryList.setFocus(true);
                guiCityGalleryList.setItemsMenuArray(slaveItemList);
                break;
            case 2:
                guiCityGalleryList.setFocus(true);
                guiCityGalleryList.setItemsMenuArray(defendItemList);
                break;
            case 3:
                guiCityGalleryList.setFocus(true);
                guiCityGalleryList.setItemsMenuArray(assistItemList);
                break;
            default:
                break;
            }
            oldTabIndex = currentTabIndex;
        }

    }

    /**
     * oldHeroIndex is set before the empty check, so an empty list is not retried each frame.
     * currentHeroIndex must be a valid index into l_herodata. Setting oldSoldierIndex to -1 lets
     * the next soldier tap reload even if it picks the same soldier.
     */
    private void setHeroMenuItem()
    {
        if (focusHeroOrSoldier)
        {
            if (currentHeroIndex != oldHeroIndex)
            {
                oldHeroIndex = currentHeroIndex;
                if (l_herodata == null || l_herodata.isEmpty())
                {
                    return;
                }
                l_infodata = l_herodata.get(currentHeroIndex);
                guiGridPicUiHero.setBlnShowSelectEffect(true);
                guiGridPicUiSoldier.setBlnShowSelectEffect(false);
                currentHeroIndex = oldHeroIndex;
                oldSoldierIndex = -1;
                superHeadIcon = ResourcesPool.CreatBitmap(l_infodata[1],
                        "prop");
            }
        }
    }

    /**
     * Uses a different guard from the hero case. The pending index is consumed by copying
     * oldSoldierIndex (normally -1) back into currentSoldierIndex, so the block runs once per tap.
     * Setting oldHeroIndex to -1 lets the next hero tap reload the same hero.
     */
    private void setSoldierMenuItem()
    {
        if (!focusHeroOrSoldier)
        {
            if (currentSoldierIndex != oldSoldierIndex)
            {
                if (l_soldierdata == null || l_soldierdata.isEmpty())
                {
                    return;
                }
                l_infodata = l_soldierdata.get(currentSoldierIndex);
                guiGridPicUiHero.setBlnShowSelectEffect(false);
                guiGridPicUiSoldier.setBlnShowSelectEffect(true);
                currentSoldierIndex = oldSoldierIndex;
                oldHeroIndex = -1;
                superHeadIcon = ResourcesPool.CreatBitmap(l_infodata[1],
                        "prop");
            }
        }
    }

    /**
     * Nothing is drawn until a detail row with more than two entries exists. Positions are offsets
     * from rectArmyInfo: icon at (+23,+23), name at (+110,+35) in 20 px text, and description from
     * (+26,+110) in 14 px text.
     */
    private void drawSuperSingleInfo(Canvas canvas)
    {
        if (paint == null)
        {
            paint = new Paint();
        }
        paint.setColor(Color.DKGRAY);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        int offx = 5;
        if (l_infodata == null || l_infodata.length <= 2)
        {
            return;
        }
        if (superHeadIcon != null)
        {
            float headX = rectArmyInfo.left + 23.0f;
            float headY = rectArmyInfo.top + 23.0f;
            canvas.drawBitmap(superHeadIcon, headX, headY, paint);
        }
        paint.setColor(0xff472825);
        paint.setStrokeWidth(3);
        paint.setTextSize(20);
        if (l_infodata != null)
        {
            float nameX = rectArmyInfo.left + 110.0f;
            float nameY = rectArmyInfo.top + 35.0f;
            canvas.drawText(l_infodata[0], nameX, nameY, paint);
        }

        float discribX = rectArmyInfo.left + 26.0f;
        float discribY = rectArmyInfo.top + 110.0f;
        paint.setColor(0xff472825);
        paint.setStrokeWidth(3);
        paint.setTextSize(14);
        if (l_infodata != null)
        {
            DrawBase.drawTextWordMove(canvas, l_infodata[D_DES], (int) discribX,
                    (int) discribY, 239, 80, 0xff472825, 14, 5);
        }
        // Whichever grid currently shows its selection decides the locked state; a locked
        // selection shows the lock image instead of stats.
        boolean bool = false;
        if (guiGridPicUiHero.isBlnShowSelectEffect())
        {
            if (guiGridPicUiHero.isBlnSelectLockState())
            {
                bool = true;
            }
        }

        if (guiGridPicUiSoldier.isBlnShowSelectEffect())
        {
            if (guiGridPicUiSoldier.isBlnSelectLockState())
            {
                bool = true;
            }
        }
        if (bool)
        {
            if (bgLockItem != null)
            {
                // Centred horizontally. Example: a 275 px column and a 155 px image give x = left
                // + 60.
                float lockX=rectArmyInfo.left + (rectArmyInfo.width() - bgLockItem.getWidth()) / 2.0f;
                float lockY=rectArmyInfo.top + 180.0f;
                canvas.drawBitmap(bgLockItem,lockX,lockY,paint);
            }
            return;
        }

        // Each stat line draws its label in the text colour, then the value in its own colour,
        // starting at label width + 5 px. The lines sit 30 px apart, from top + 190 to top + 280.
        float hpX = rectArmyInfo.left + 22.0f;
        float hpY = rectArmyInfo.top + 190.0f;
        canvas.drawText(hpString, hpX, hpY, paint);
        paint.getTextBounds(hpString, 0, hpString.length(), fontRectF);
        paint.setColor(0xff14aa00);
        canvas.drawText(l_infodata[D_HP], hpX + fontRectF.width() + offx, hpY,
                paint);

        paint.setColor(0xff472825);
        float attckX = rectArmyInfo.left + 22.0f;
        float attckY = rectArmyInfo.top + 220.0f;
        canvas.drawText(attckString, attckX, attckY, paint);
        paint.getTextBounds(attckString, 0, attckString.length(), fontRectF);
        paint.setColor(0xffc21b37);
        canvas.drawText(l_infodata[D_ATK], attckX + fontRectF.width() + offx,
                attckY, paint);

        paint.setColor(0xff472825);
        float defX = rectArmyInfo.left + 22.0f;
        float defY = rectArmyInfo.top + 250.0f;
        canvas.drawText(defString, defX, defY, paint);
        paint.getTextBounds(defString, 0, defString.length(), fontRectF);
        paint.setColor(0xffc21b37);
        canvas.drawText(l_infodata[D_DEF], defX + fontRectF.width() + offx,
                defY, paint);

        paint.setColor(0xff472825);
        // Attack distance is drawn only when the row has a ninth entry; rows without it stop after
        // defence.
        if (l_infodata.length > D_ATKDIS)
        {
            float attckLenthX = rectArmyInfo.left + 22.0f;
            float attckLenthY = rectArmyInfo.top + 280.0f;
            canvas
                    .drawText(attckLenthString, attckLenthX, attckLenthY, paint);
            paint.getTextBounds(attckLenthString, 0, attckLenthString.length(),
                    fontRectF);
            paint.setColor(0xffc21b37);
            canvas.drawText(l_infodata[D_ATKDIS], attckLenthX
                    + fontRectF.width() + offx, attckLenthY, paint);

            paint.setColor(0xff472825);
        }
    }

    /**
     * Loads one "prop" bitmap per id, in the same order; null input returns null.
     */
    private Bitmap[] CreateBuildMenuTabRes(String[] bitmapListID)
    {
        Bitmap[] bitmapList = null;
        if (bitmapListID != null)
        {
            bitmapList = new Bitmap[bitmapListID.length];

            for (int i = 0; i < bitmapListID.length; i++)
            {
                bitmapList[i] = ResourcesPool.CreatBitmap(bitmapListID[i],
                        "prop");
            }
            return bitmapList;
        }
        return bitmapList;
    }

    @Override
    public int getResourceCount()
    {
        return 0;
    }

    @Override
    public boolean loadResource(int index)
    {
        return false;
    }

    @Override
    public void onTouch(MotionEvent event)
    {
        super.onTouch(event);
    }

    @Override
    public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY)
    {

        super.onTouchEventDown(event, mouseX, mouseY);
        touchLogic(0, event, mouseX, mouseY);

        return true;
    }

    @Override
    public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY)
    {
        super.onTouchEventMove(event, mouseX, mouseY);
        touchLogic(1, event, mouseX, mouseY);

        return true;
    }

    /**
     * Secondary pointer presses go only to the base class and are not forwarded to the child
     * components.
     */
    @Override
    public boolean onTouchEventPointerDown(MotionEvent event, float mouseX,
            float mouseY)
    {
        super.onTouchEventPointerDown(event, mouseX, mouseY);

        return true;
    }

    @Override
    public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY)
    {
        super.onTouchEventUp(event, mouseX, mouseY);
        touchLogic(2, event, mouseX, mouseY);

        return true;
    }

    @Override
    public void onClick()
    {

    }

    @Override
    public void ready()
    {
        setCurrentFrameShowWindow(true);
    }

    /**
     * Resets the game view's UI state, clears the static majCityUI reference, then releases
     * resources through hideWindow and removes this window from the registry.
     */
    @Override
    public void close()
    {
        if(bgLockItem!=null){
            bgLockItem=null;
        }
        GameView.getGv().setUIState(0);
        GameView.majCityUI = null;
        hideWindow();
        Windows.getInstance().removeWindows(getWindowID());
    }

    /**
     * Stores the page list in Param and replaces the tab labels and images with one tab per page.
     * An empty list leaves zero tabs.
     */
    public void setMallPageTabConfig(
            List<NetBuilding.UST_MAINBUILDINGPAGELIST_BUILDING_MAINBUILDING_PAGE> mainBuildingPageList)
    {
        Param.getInstance().majorCityPageTab = mainBuildingPageList;
        if (guiTabPanel != null)
        {
            // 页签：服务器给的页(名字和图片)
            String[] names = new String[mainBuildingPageList.size()];
            String[] images = new String[names.length];
            for (int i = 0; i < names.length; i++)
            {
                names[i] = mainBuildingPageList.get(i).pageName;
                images[i] = mainBuildingPageList.get(i).imageId;
            }
            guiTabPanel.setTabStringArray(names);
            guiTabPanel.setTabBitmapArray(CreateBuildMenuTabRes(images));
            addComponentUI(guiTabPanel);
        }
    }

    /**
     * Releases what showWindow loaded; the pair can run repeatedly because both sides check for
     * null.
     */
    @Override
    public void hideWindow()
    {
        if (bgLockItem != null)
        {
            if (!bgLockItem.isRecycled())
            {
                bgLockItem.recycle();
            }
            bgLockItem = null;
        }
        if (bgInfoRectSprite != null)
        {
            bgInfoRectSprite.releaseMemory();
            bgInfoRectSprite = null;
        }
    }

    /**
     * Loads the lock image and the background sprite only if they are missing, so calling this
     * again after hideWindow restores both.
     */
    @Override
    public void showWindow()
    {
        if (bgLockItem == null)
        {
            bgLockItem = ResourcesPool.CreatBitmap("153", "ui_menu");
        }
        if (bgInfoRectSprite == null)
        {
            bgInfoRectSprite = ResourcesPool.CreatQsprite(-1,
                    "ui_info_rect_bg",
                    AnimationConfig.CITYINFOUIWINDOW_INFO_BG_STRING_ARRAY,
                    "ui_menu");
            bgInfoRectSprite.setAnimation(0);
        }

    }

}
