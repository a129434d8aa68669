package com.zaltenex.edu;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

import java.util.EnumMap;
import java.util.Map;

import service.ServiceType;

/**
 * The live room that is open: its launcher, its services and its components. Entering a room
 * sets them; leaving uninitialises the components.
 */
public final class Edu {
    public static final Edu INSTANCE = new Edu();

    private EduLauncher launcher;
    private final Map<ServiceType, Object> services = new EnumMap<>(ServiceType.class);
    private final Map<ComponentType, BaseComponent> components = new EnumMap<>(ComponentType.class);

    private Edu() {
    }

    public void enter(EduLauncher launcher, Object messageService) {
        leave();
        this.launcher = launcher;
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

    public Object getService(ServiceType type) {
        return services.get(type);
    }

    public BaseComponent getComponent(ComponentType type) {
        return components.get(type);
    }
}
