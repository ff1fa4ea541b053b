-- up.db：本机的销售、交班、日志数据（DBManager.openDatabase 在空库中逐条执行）
create table pos_master (softid integer, sheet_no text, sheet_type text, branch_no text, oper_date text, oper_txt text, deal_no text, oper_id text, jh_no text, vip_no text, org_amt real, real_amt real, pay_amt real, ml_amt real, ret_flag text, appr_flag text, pos_memo text, pos_frm text, org_sheet text, sect_no text, desk_no text);
create table pos_master_bak (softid integer, sheet_no text, sheet_type text, branch_no text, oper_date text, oper_txt text, deal_no text, oper_id text, jh_no text, vip_no text, org_amt real, real_amt real, pay_amt real, ml_amt real, ret_flag text, appr_flag text, pos_memo text, pos_frm text, org_sheet text, sect_no text, desk_no text);
create table pos_detail (softid integer, sheet_no text, sheet_sort integer, oper_date text, item_id integer, input_bar text, sell_way text, unit_type text, unit_no text, unit_pack real, sub_qty real, org_prc real, real_prc real, org_amt real, real_amt real, spec_type text, spec_sheet text, vip_integral real, sale_man text, ml_amt real, power_id text, cost_prc real, cost_amt real, sale_memo text, item_subno text, item_name text, is_itemcs text, is_print text, cls_no text, color_id integer, cm_id integer);
create table pos_detail_bak (softid integer, sheet_no text, sheet_sort integer, oper_date text, item_id integer, input_bar text, sell_way text, unit_type text, unit_no text, unit_pack real, sub_qty real, org_prc real, real_prc real, org_amt real, real_amt real, spec_type text, spec_sheet text, vip_integral real, sale_man text, ml_amt real, power_id text, cost_prc real, cost_amt real, sale_memo text, item_subno text, item_name text, is_itemcs text, is_print text, cls_no text, color_id integer, cm_id integer);
create table pos_pay (softid integer, sheet_no text, sheet_sort integer, oper_date text, pay_type text, pay_way text, card_no text, pay_amt real, pay_memo text, trade_no text);
create table pos_pay_bak (softid integer, sheet_no text, sheet_sort integer, oper_date text, pay_type text, pay_way text, card_no text, pay_amt real, pay_memo text, trade_no text);
create table pos_detailcs (softid integer, sheet_no text, sheet_sort integer, child_id integer, cs_qty real, cost_prc real, add_range real, item_name text);
create table pos_detailcs_bak (softid integer, sheet_no text, sheet_sort integer, child_id integer, cs_qty real, cost_prc real, add_range real, item_name text);
create table pos_detailtaste (softid integer, sheet_no text, sheet_sort integer, taste_no text, add_range real, item_id integer, taste_name text, taste_type text);
create table pos_detailtaste_bak (softid integer, sheet_no text, sheet_sort integer, taste_no text, add_range real, item_id integer, taste_name text, taste_type text);
create table pos_deal (softid integer, deal_no text, jh_no text, branch_no text, oper_id text, start_date text, work_amt real, end_date text, appr_flag text, appr_date text);
create table pos_dealflow (softid integer, deal_no text, deal_type text, pay_way text, pay_amt real, up_amt real);
create table pos_log (softid integer, flow_id integer, oper_date text, jh_no text, other_flag text, oper_id text, power_id text, oper_type text, sheet_no text, item_id integer, oper_txt text);
create table pos_print (softid integer, sheet_no text);
create table pos_t_sheetno (softid integer, branch_no text, jh_no text, oper_date text, flow_id integer);
create table sys_param (softid integer, sys_id text, sys_value text);
-- 查询用视图：未上传的单据加上已上传（_bak）的单据
create view pos_v_master as select * from pos_master union all select * from pos_master_bak;
create view pos_v_detail as select * from pos_detail union all select * from pos_detail_bak;
create view pos_v_pay as select * from pos_pay union all select * from pos_pay_bak;
create view pos_v_detailcs as select * from pos_detailcs union all select * from pos_detailcs_bak;
create view pos_v_detailtaste as select * from pos_detailtaste union all select * from pos_detailtaste_bak;
