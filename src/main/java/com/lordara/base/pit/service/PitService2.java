/*
 * Service that hands its lifecycle to the handler at index 1.
 */
package com.lordara.base.pit.service;

import com.lordara.base.pit.service.base.PitBaseService;

/**
 * 占位Service，使用第1个生命周期处理类
 */
public class PitService2 extends PitBaseService {
    @Override
    protected int getServiceIndex() {
        return 1;
    }
}
