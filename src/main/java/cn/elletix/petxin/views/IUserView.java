package cn.elletix.petxin.views;

/**
 * 用户相关的视图
 */
public interface IUserView  {
}
