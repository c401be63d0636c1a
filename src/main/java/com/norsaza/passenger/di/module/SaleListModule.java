/*
 * Supplies a sale list screen's dependencies to Dagger from a View passed to the constructor. The
 * View is returned as-is and also gives the Activity for a vertical, non-reversed
 * WrapContentLinearLayoutManager; an empty SaleItem list feeds a new SaleListAdapter, and the
 * injected SaleListModel is returned unchanged as the contract model. Every binding carries
 * @ActivityScope.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.app.fix.WrapContentLinearLayoutManager;
import com.norsaza.passenger.mvp.contract.SaleListContract;
import com.norsaza.passenger.mvp.model.SaleListModel;
import com.norsaza.passenger.mvp.model.entity.SaleItem;
import com.norsaza.passenger.mvp.ui.adapter.SaleListAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@dagger.Module
public class SaleListModule {
    /**
     * Set only by the constructor; provideLayoutManager calls getActivity() on it, so a null View
     * fails when the layout manager is built.
     */
    private SaleListContract.View view;

    /**
     * 构建SaleListModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public SaleListModule(SaleListContract.View view) {
        this.view = view;
    }

    /**
     * 注解在modules中表示提供依赖到依赖图
     *
     * @return 返回一个View接口类型，由于Module知道实现类给View,所以Module就可以把View的实例作为此方法的返回值返回
     */
    @ActivityScope
    @Provides
    SaleListContract.View provideSaleListView() {
        return this.view;
    }

    /**
     * 获取布局管理器
     */
    @ActivityScope
    @Provides
    RecyclerView.LayoutManager provideLayoutManager() {
        // 竖向线性布局
        return new WrapContentLinearLayoutManager(view.getActivity(),LinearLayoutManager.VERTICAL, false);
    }

    @ActivityScope
    @Provides
    List<SaleItem> provideSaleList(){
        // Starts empty; under @ActivityScope every injection of List<SaleItem> within one scope,
        // including the adapter's, gets this same instance.
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    RecyclerView.Adapter provideSaleListAdapter(List<SaleItem> list){
        return new SaleListAdapter(list);
    }

    /**
     * 本provider只是将Model交给dagger进行保存
     */
    @ActivityScope
    @Provides
    SaleListContract.Model provideSaleListModel(SaleListModel model) {
        return model;
    }
}
