package com.zaltenex.edu;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.component.lessoninfo.LiveLessonInfo;
import com.zaltenex.edu.module.teacherinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.interactive.InteractiveService;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import service.ServiceType;

/**
 * The live room that is open: its launcher, its services and its components, the lesson it shows
 * and the goods' lives. Entering a room sets them; leaving uninitialises the components.
 */
public final class Edu {
    public static final Edu INSTANCE = new Edu();

    private EduLauncher launcher;
    private final Map<ServiceType, Object> services = new EnumMap<>(ServiceType.class);
    private final Map<ComponentType, BaseComponent> components = new EnumMap<>(ComponentType.class);
    private LiveLessonInfo liveLessonInfo;
    private List<GoodsLiveDetailBean> goodsLiveList = new ArrayList<>();

    private Edu() {
    }

    public void enter(EduLauncher launcher, Object messageService) {
        leave();
        this.launcher = launcher;
        EduGlobals.startElapsedTime = android.os.SystemClock.elapsedRealtime();
        services.put(ServiceType.Launcher, launcher);
        services.put(ServiceType.IM, messageService);
    }

    public void addComponent(BaseComponent component) {
        components.put(component.getType(), component);
        component.init();
    }

    public void leave() {
        for (BaseComponent component : components.values()) {
            component.uninit();
        }
        components.clear();
        services.clear();
    }

    public EduLauncher getLauncher() {
        return launcher;
    }

    /** The room's interactive service (its title, notices and teacher signals); null outside a room. */
    public InteractiveService getInteractiveService() {
        return (InteractiveService) services.get(ServiceType.Interactive);
    }

    public void setInteractiveService(InteractiveService interactiveService) {
        services.put(ServiceType.Interactive, interactiveService);
    }

    public Object getService(ServiceType type) {
        return services.get(type);
    }

    public BaseComponent getComponent(ComponentType type) {
        return components.get(type);
    }

    public LiveLessonInfo getLiveLessonInfo() {
        return liveLessonInfo;
    }

    public List<GoodsLiveDetailBean> getGoodsLiveList() {
        return goodsLiveList;
    }

    /** The room's lesson and the lives of its goods, as the room loaded them. */
    public void setLessonData(LiveLessonInfo liveLessonInfo, List<GoodsLiveDetailBean> goodsLiveList) {
        this.liveLessonInfo = liveLessonInfo;
        this.goodsLiveList = goodsLiveList;
    }

    /** Marks the live liveId of the goods as subscribed; null when the goods has no such live. */
    public GoodsLiveDetailBean updateGoodsLiveList(int liveId) {
        for (GoodsLiveDetailBean live : goodsLiveList) {
            if (live.id == liveId) {
                live.isSubscribe = 1;
                return live;
            }
        }
        return null;
    }
}
