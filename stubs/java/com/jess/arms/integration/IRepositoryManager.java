// Stand-in for MVPArms (me.jessyan:arms): IRepositoryManager; only the members this app calls.
package com.jess.arms.integration;

public interface IRepositoryManager {
    /** The Retrofit implementation of the service interface, one instance per interface. */
    <T> T obtainRetrofitService(Class<T> service);
}
